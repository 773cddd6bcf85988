/*
 * A 50 by 50 dynamic circle with no map properties, given physics in its constructor. Its sensor
 * fixture reports contacts without pushing other bodies, and a damping of 2.5 slows it when it is
 * not driven.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Mouse extends APhysicObject {

	

	public Mouse() {
		super(null);
		// The size is set before setupPhysics because the circle body is sized from the entity.
		this.setSize(50, 50);
		setupPhysics();
	}

	
	@Override
	protected void onSetupPhysics() {
		fixture = PhysicsFactory.createFixtureDef(3, 0f, 0.5f, true);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, this, BodyDef.BodyType.DynamicBody, fixture);
		body.setUserData(this);
		body.setLinearDamping(2.5f);
		
		connector = new PhysicsConnector(this, body, true, true);
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
		
	}

}
