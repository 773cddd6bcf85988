/*
 * Places a rotating flame gun from map properties. The constructor reads the angle range, duration
 * and other settings, builds a gun sprite that passes its touches on to this object, and starts an
 * endless rotation on that sprite. The rotation repeats one full turn when the range spans exactly
 * 360 degrees, and swings back and forth otherwise. onSetupPhysics adds a static sensor circle
 * whose connector also drives the gun sprite's update, and enableCanon switches the sprite to its
 * first frame.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.input.touch.TouchEvent;

public class FlameGun extends Circle {

	float pDuration = 3;
	float rBegin = 0;
	float rEnd = 360;
	float power = 250;
	String sequence = "1,2";

	AnimatedSprite gun;
	Jelly jelly = null;

	
	public FlameGun(TMXProperties<TMXObjectProperty> props ) {
		super(75, props);
		

		/* collecter les paramètres */
		if (props != null) {
			for (TMXObjectProperty prop : props) {
				if (prop.getName().compareTo("begin") == 0) {
					// Map angles are shifted by -90 before use, so begin 0 and end 90 give a sweep
					// from -90 to 0: a 90 degree span that takes the swing branch below.
					rBegin = Float.parseFloat(prop.getValue())-90;
				}
				if (prop.getName().compareTo("end") == 0) {
					rEnd = Float.parseFloat(prop.getValue())-90;
				}
				if (prop.getName().compareTo("power") == 0) {
					power= Float.parseFloat(prop.getValue());
				}
				if (prop.getName().compareTo("duration") == 0) {
					pDuration= Float.parseFloat(prop.getValue());
				}
				if (prop.getName().compareTo("sequence") == 0) {
					sequence = prop.getValue();
				}
			}
		}

		this.setZIndex(500);

		gun = new AnimatedSprite(getWidth()*0.5f, getHeight()*0.5f,
				GameActivity.getTexturemanager().getTiledTexture("objects/flameGun.png",3,1),  GameActivity.get().getVertexBufferObjectManager() ) {
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				return FlameGun.this.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		};
		gun.setSize(getWidth(),getHeight());
		// Holds the sprite on frame 1 of its three frames until enableCanon picks frame 0.
		gun.stopAnimation(1);
		this.attachChild(gun);
		
		// This is an exact float comparison. The defaults 0 and 360 give a full loop, but setting
		// only begin to 0 gives -90 to 360, a span of 450, which swings instead.
		if (rEnd-rBegin == 360) {
			gun.registerEntityModifier( new LoopEntityModifier (new RotationModifier(pDuration, rBegin,rEnd )));
		} else {
			gun.registerEntityModifier( new LoopEntityModifier (
					new SequenceEntityModifier (
						new RotationModifier(pDuration, rBegin,rEnd ),
						new RotationModifier(pDuration, rEnd,rBegin )
						)
					));
		}

	
	}
	
	@Override
	protected void onSetupPhysics() {

		// The fixture is a sensor, so contacts are reported without a collision response; its
		// density is taken from the width.
		fixture = PhysicsFactory.createFixtureDef(getWidth(),0, 0,true);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, this, BodyDef.BodyType.StaticBody, fixture);
		
		body.setUserData(this);
		body.setLinearDamping(3f);

		connector = new PhysicsConnector(this, body) {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				super.onUpdate(pSecondsElapsed);
				// Advances the gun sprite's rotation modifiers and frames on each connector
				// update.
				gun.onUpdate(pSecondsElapsed);
			}
		};

		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}
	
	
	protected void initSequence() {
		
	}
	protected void enableCanon() {
		gun.stopAnimation(0);
		
	}	
	
	
}
