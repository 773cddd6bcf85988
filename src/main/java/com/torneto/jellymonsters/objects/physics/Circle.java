/*
 * Base for round physic objects. It sizes the entity as a width-by-width square and builds its
 * physics at once in the constructor, by default a dynamic body (density 3, elasticity 0.5,
 * friction 0.5) whose position and rotation follow the body. Because this runs inside the
 * constructor, subclass overrides of onSetupPhysics run before the subclass's own fields are
 * initialized.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class Circle extends APhysicObject {

	public Circle(float width,TMXProperties<TMXObjectProperty> props) {
		super(props);
		setSize(width,width);
		setupPhysics();
	}

	@Override
	protected void onSetupPhysics() {
		fixture = PhysicsFactory.createFixtureDef(3, 0.5f, 0.5f);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				this , BodyDef.BodyType.DynamicBody, fixture);
		body.setUserData(this);
		connector = new PhysicsConnector(this,body,true,true);
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

}
