/*
 * Static round mushroom bumper. It bounces jellies with elasticity 0.5, and on every hit it pulses
 * its sprite and makes a hitting jelly say "Boing". The Circle constructor builds the physics
 * before spBumper is assigned. The sprite is therefore read only later, from the connector's
 * update callback.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.JellySpeack;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.util.modifier.ease.EaseBounceInOut;

public class Bumper extends Circle {
	

	
	AnimatedSprite spBumper;

	public Bumper(float width, TMXProperties<TMXObjectProperty> props) {
		
		super(width,props);
		
		spBumper = new AnimatedSprite(getWidth()*0.5f, getHeight()*0.5f, 
				GameActivity.getTexturemanager().getTiledTexture("objects/mushroom.png", 1, 1),
				GameActivity.get().getVertexBufferObjectManager());
		
		spBumper.setSize(getWidth(), getHeight());
		spBumper.stopAnimation(0);
		// 1.05 is the resting scale that the hit pulse starts from and returns to.
		spBumper.setScale(1.05f);
		attachChild(spBumper);
		
	}
	
	@Override
	public void doHit(APhysicObject object) {
		super.doHit(object);		
		if (object instanceof Jelly)
			GameActivity.getLevelmanager().getMainGame().jellySpeak("Boing",(Jelly)object,JellySpeack.BUMPER);
		
		// Grows from 1.05 to 1.5 in 0.1 s, then shrinks back over 0.2 s. This runs for any object,
		// not only jellies.
		spBumper.registerEntityModifier(new SequenceEntityModifier(				
				new ScaleModifier(0.1f,1.05f,1.5f,EaseBounceInOut.getInstance()),
				new ScaleModifier(0.2f,1.5f,1.05f)
				));
	}
	
	@Override
	protected void onSetupPhysics() {
		// Density 10, elasticity 0.5, friction 0.5, on a static body that does not move when hit.
		fixture = PhysicsFactory.createFixtureDef(10, 0.5f, 0.5f);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				this , BodyDef.BodyType.StaticBody, fixture);
		body.setUserData(this);
		
		connector = new PhysicsConnector(this,body){
			@Override
			public void onUpdate(final float pSecondsElapsed) {					
				super.onUpdate(pSecondsElapsed);
				spBumper.onUpdate(pSecondsElapsed);

			}
		};
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

}
