/*
 * Static polygon sensor built from the TMX vertex list, which gives water zones a collision shape
 * that overlaps other bodies without pushing them. It only creates the body and its connector,
 * with no contact handling of its own.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class Water extends Polygon {

	public Water(String vertices, TMXProperties<TMXObjectProperty> pTMXTileProperties) {
		super(vertices, pTMXTileProperties);
	}
	
	@Override
	protected void onSetupPhysics() {		
		
		// Zero density, elasticity and friction, plus the sensor flag, so the shape never changes
		// how anything moves.
		fixture = PhysicsFactory.createFixtureDef(0, 0, 0,true);
		// The body's outline is taken directly from the polygon's vertex list.
		body = PhysicsFactory.createPolygonBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, this,vectors.toArray(new Vector2[vectors.size()]), BodyDef.BodyType.StaticBody, fixture);
		body.setUserData(this);
		connector = new PhysicsConnector(this, body, true, true);
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

}
