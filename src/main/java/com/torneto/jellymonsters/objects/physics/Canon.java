/*
 * Cannon that catches a jelly and fires it. A jelly touching its static sensor is pulled to the
 * center and frozen, and the barrel switches to its loaded frame 0. A tap on the barrel then
 * launches the jelly along the barrel's current rotation with the configured power. The barrel
 * keeps rotating between begin and end, or spins fully, for the whole level. A non-null jelly
 * field is the loaded state.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.MusicManager;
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

public class Canon extends Circle {
	
	/**
	 * Field initializers run after super(), so these defaults are set after Circle has already
	 * built the physics and are then overridden by the map properties.
	 */
	float pDuration = 3;

	float rBegin= 0;
	float rEnd = 360;

	float power = 250;

	Jelly jelly = null;
	
	AnimatedSprite canonBase;


	public Canon(TMXProperties<TMXObjectProperty> props) {
		super(170,props);
		if (props!=null)
			for (final TMXObjectProperty property : props) {
				if (property.getName().compareTo("begin") == 0)
					rBegin = Float.parseFloat(property.getValue()) - 90;
				if (property.getName().compareTo("end") == 0)
					rEnd = Float.parseFloat(property.getValue()) - 90;
				if (property.getName().compareTo("power") == 0)
					power = Float.parseFloat(property.getValue());
				if (property.getName().compareTo("duration") == 0)
					pDuration = Float.parseFloat(property.getValue());
			}
		setZIndex(500);
		
		canonBase = new AnimatedSprite(getWidth()*0.5f, 0.5f*getHeight(), 
				GameActivity.getTexturemanager().getTiledTexture("objects/canon.png", 2, 1),
				GameActivity.get().getVertexBufferObjectManager())		
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {					
				
				// Barrel touches are forwarded so the cannon's own handler decides on firing.
				return Canon.this.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
			}
		};		
		
		canonBase.setSize(getWidth(), getHeight());
		
		attachChild(canonBase);
		
		canonBase.stopAnimation(1);
		
		// A full 360 degree range spins one way in a loop; any other range swings forth and back,
		// one pass each way taking pDuration.
		if (rEnd-rBegin == 360)
			canonBase.registerEntityModifier(new LoopEntityModifier(new RotationModifier(pDuration, rBegin, rEnd)));
		else
			canonBase.registerEntityModifier(
					new LoopEntityModifier(
					new SequenceEntityModifier(
						new RotationModifier(pDuration, rBegin, rEnd),
						new RotationModifier(pDuration, rEnd, rBegin)
						)));
		// Only the barrel is registered for touch, which is why it forwards to this class.
		GameActivity.getLevelmanager().getLevel().registerTouchArea(canonBase);
		
	}
	

	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Firing needs a touch-down while loaded; gestures are turned off for that tap.
		if (pSceneTouchEvent.isActionDown() && jelly != null){
			GameActivity.getLevelmanager().getLevel().isGestureOn = false;
			// The values are prepared from power and barrel rotation before the impulse is
			// applied.
			jelly.prepareImpulseValues(power,canonBase.getRotation());
			jelly.applyImpulse();
			jelly.isMovable = true;
			// Clearing the jelly empties the cannon, so a second tap does nothing until another
			// jelly arrives.
			jelly = null;
			canonBase.stopAnimation(1);	
			GameActivity.getMusicmanager().playSound(MusicManager.S_CANON_SHOT);			
		}
		// A release while still loaded turns the level's gestures back on.
		if (pSceneTouchEvent.isActionUp() && jelly != null)
			GameActivity.getLevelmanager().getLevel().isGestureOn = true;
		
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	};
	
	
	
	@Override
	protected void onSetupPhysics() {
		// Sensor fixture with the cannon width as density, so jellies pass into it instead of
		// bouncing off.
		fixture = PhysicsFactory.createFixtureDef(getWidth(), 0, 0, true);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				this , BodyDef.BodyType.StaticBody, fixture);
		body.setUserData(this);
		
		body.setLinearDamping(3f);

		connector = new PhysicsConnector(this,body){
			@Override
			public void onUpdate(final float pSecondsElapsed) {					
				super.onUpdate(pSecondsElapsed);
				canonBase.onUpdate(pSecondsElapsed);
				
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
	 * A later jelly that hits replaces the stored one.
	 */
	protected void doReach(Jelly jelly) {
		this.jelly = jelly;
		// Pulls the jelly to the body center and locks it in place until the shot.
		jelly.moveTo(body.getWorldCenter(),1);
		
		jelly.isMovable = false;
		GameActivity.getMusicmanager().playSound(MusicManager.S_J_THROW);
		
		enableCanon();
	}

	protected void enableCanon() {
		canonBase.stopAnimation(0);
		
	}

}
