/*
 * Teleport pad built from a TMX object, where an optional "id" property chooses its tint. Each
 * instance adds itself to the main game's teleport list when it is constructed. Its static circle
 * sensor reports contacts. doHit passes each contact to the main game, except when the pad is
 * deactivated or the other object is a jelly sensor or a bird.
 */
package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.physics.jellies.JellySensor;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.util.adt.color.Color;

public class Teleport 	extends Circle {

	public int id;
	public boolean activated=true;

		
	public Teleport(TMXProperties<TMXObjectProperty> pTMXTileProperties) {
		super(5, pTMXTileProperties);
		// This replaces whatever size the radius of 5 given to super produced, and the sprite
		// below is sized from these 120x120 bounds.
		this.setSize(120,120);
		
		id=1;
		if (pTMXTileProperties!=null) {
			for (TMXObjectProperty p : pTMXTileProperties) {
				// id defaults to 1. A value that is not a number makes parseInt throw
				// NumberFormatException, and if "id" appears more than once the last value wins.
				if (p.getName().compareTo("id")==0) {					
					id=Integer.parseInt(p.getValue());
				}
			}
		}
		
		spTeleport=new AnimatedSprite(this.getWidth()*0.5f, this.getHeight()*0.5f, GameActivity.getTexturemanager().getTiledTexture("objects/teleport.png", 1, 1), GameActivity.get().getVertexBufferObjectManager());
		spTeleport.setSize(this.getWidth(), this.getHeight());
		spTeleport.stopAnimation(0);
		spTeleport.setScale(1.05f);
		attachChild(spTeleport);
		
		spTeleport.setColor(getTeleportColor());
		
		// The sprite makes one full turn every 6 seconds and repeats forever.
		spTeleport.registerEntityModifier(new LoopEntityModifier(new RotationModifier(6, 0, -360)));
		
		// Registration happens in the constructor, so the level's main game must exist before any
		// teleport is loaded.
		GameActivity.getLevelmanager().getMainGame().teleports.add(this);
		

	}
	
	/**
	 * Ids 2, 3 and 4 have their own tints; 1 and any other value use the default tint.
	 */
	protected Color getTeleportColor() {
		if (id==3) return new Color(1, 1,0.8f);
		if (id==4) return new Color(0.3f, 0.8f,0.5f);
		if (id==2) return new Color(1, 0.3f, 0.8f);
		return new Color(0.6f, 0.7f, 1);
	}

	AnimatedSprite spTeleport;

	@Override
	public void doHit(APhysicObject other) {
		
		if (activated!=true || other instanceof JellySensor || other instanceof Bird)return;
		
		GameActivity.getLevelmanager().getMainGame().teleportObject(this,other);
	}

	@Override
	protected void onSetupPhysics() {
		// Zero density with the sensor flag set, so objects overlap the pad instead of bouncing
		// off it.
		fixture = PhysicsFactory.createFixtureDef(0, 0, 0, true);
		body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, this, BodyDef.BodyType.StaticBody, fixture);
		body.setUserData(this);


		connector = new PhysicsConnector(this, body)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);
				spTeleport.onUpdate(pSecondsElapsed);
			}
		};

		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(connector);
	}

}
