/*
 * Collectible egg, 45 wide, on a static sensor body. Placing it centers the camera near it. The
 * first jelly contact plays a grow-and-fade effect and reports the egg and the jelly to the score
 * manager. The taken flag makes sure only that first contact counts.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class Egg extends Circle {

	boolean taken = false;
	
	AnimatedSprite spEgg;
	
	public Egg(TMXProperties<TMXObjectProperty> props) {
		super(45f,props);
		spEgg = new AnimatedSprite(getWidth()*0.5f, getHeight()*0.5f, 
				GameActivity.getTexturemanager().getTiledTexture("objects/egg.png", 1, 1),
				GameActivity.get().getVertexBufferObjectManager());
		
		spEgg.setSize(getWidth(), getHeight());
		spEgg.setScale(1.05f);
		spEgg.stopAnimation(0);
		spEgg.registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier());
		attachChild(spEgg);
	}

	@Override
	public void setTransform(float pX, float pY, float rotation) {
		super.setTransform(pX, pY, rotation);		
		// Camera center is set 200 px from the egg on each axis.
		GameActivity.get().mCamera.setCenterDirect(pX + 200, pY + 200);
		
	}
	
	@Override
	protected void onSetupPhysics() {
		fixture = PhysicsFactory.createFixtureDef(getWidth(), 0, 0, true);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				this , BodyDef.BodyType.StaticBody, fixture);
		body.setUserData(this);
		body.setLinearDamping(3f);

		connector = new PhysicsConnector(this,body){
			@Override
			public void onUpdate(final float pSecondsElapsed) {					
				super.onUpdate(pSecondsElapsed);
				spEgg.onUpdate(pSecondsElapsed);
				
			}
		};		
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

	@Override
	public void doHit(APhysicObject object) {
		super.doHit(object);
		if (object instanceof Jelly)
			doReach((Jelly) object);
	}
	
	/**
	 * Later contacts fall through, so the score is reported once per egg.
	 */
	protected void doReach(Jelly jelly) {	
		if (!taken){
			
			taken = true;
			// The looping focus effect is removed first so it does not fight the grow animation
			// over scale.
			spEgg.clearEntityModifiers();
			// Scales from the current size to 3 while fading alpha from 1 to 0, both over 0.5 s.
			spEgg.registerEntityModifier(new ParallelEntityModifier(				
					new ScaleModifier(0.5f,spEgg.getScaleX(),3),
					new AlphaModifier(0.5f,1,0))
					);
			
			GameActivity.getScoremanager().reachEgg(this,jelly);
		}
	}
}
