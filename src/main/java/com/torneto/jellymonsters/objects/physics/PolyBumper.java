/*
 * A bouncy vine drawn along a polyline: each segment gets a line sprite, and the same points
 * become a static chain. Anything that hits it makes the vine sprite stretch vertically and spring
 * back, and a jelly that hits it also gets a speech bubble.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.JellySpeack;
import com.torneto.jellymonsters.objects.Line3Sprite;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.util.modifier.ease.EaseBounceInOut;

public class PolyBumper extends Polygon {

	/**
	 * Ends up holding the last segment's sprite, which is the one the connector updates and the
	 * hit animates.
	 */
	Line3Sprite liane;
	
	
	
	public PolyBumper(String points, TMXProperties<TMXObjectProperty> props) {
		super(points, props);

		makeSprite();
	}
	
	private void makeSprite() {
		Vector2 previous = null;
		for (Vector2 vect : vectors) {
			if (previous != null) {
				liane = new Line3Sprite( 
						(previous.x *32) - this.getX(), previous.y *32,vect.x *32, vect.y *32, "objects/lianes.png");
				this.attachChild(liane);
			}
			previous = vect;
		}
		
	}
	
	@Override
	protected void onSetupPhysics() {

		// Elasticity 1 with no friction makes contacts rebound at full speed.
		fixture = PhysicsFactory.createFixtureDef(10, 1f, 0);
		body = PhysicsFactory.createChainBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				vectors.toArray(new Vector2[vectors.size()]), BodyDef.BodyType.StaticBody, fixture,1);

		body.setUserData(this);

		connector = new PhysicsConnector(this, body,true, true){
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				liane.onUpdate(pSecondsElapsed);

			}
		};
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);


	}

	@Override
	public void doHit(APhysicObject object) {
		super.doHit(object);

		if (object instanceof Jelly) {
			GameActivity.getLevelmanager().getMainGame().jellySpeak("Boing", (Jelly) object,JellySpeack.BUMPER);

		}

		// The Y scale goes from 1.05 to 1.5 in 0.1 s with bounce easing, then back to 1.05 in 0.2
		// s; X keeps its current scale throughout.
		liane.registerEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(
						0.1f, 
						liane.getScaleX(), liane.getScaleX(),
						1.05f,1.5f,
						EaseBounceInOut.getInstance()
						),
						new ScaleModifier(
								0.2f, 
								liane.getScaleX(), liane.getScaleX(), // x reste comme initialement
								1.5f,1.05f
								) ) );
	}


}
