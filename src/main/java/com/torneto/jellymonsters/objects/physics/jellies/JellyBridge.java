/*
 * Builds a 300 by 300 static circular sensor body carrying a bridge sprite, made for a blue jelly.
 * Its body user data is the object itself, so JellySensor.doSensor can recognise it in a contact
 * and treat that side of a jelly as out of water while they overlap.
 */
package com.torneto.jellymonsters.objects.physics.jellies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.physics.APhysicObject;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class JellyBridge extends APhysicObject 
{
	AnimatedSprite spBridge;
	
	JBlue jelly;
	
	public JellyBridge(JBlue jB)
	{
		setSize(300,300);
		jelly=jB;
		
		// The sprite is centred on the entity's middle, so the single-frame image covers the whole
		// 300 by 300 area.
		spBridge = new AnimatedSprite(getWidth()*0.5f, 
				   getHeight()*0.5f,
				   GameActivity.getTexturemanager().getTiledTexture("objects/bridge.png",  1, 1),
				   GameActivity.get().getVertexBufferObjectManager());
		spBridge.setSize(getWidth(),getHeight());
		spBridge.stopAnimation(0);
		// Scaling by 1.05 makes the drawn bridge overhang the circular body slightly.
		spBridge.setScale(1.05f);
		attachChild(spBridge);

		setupPhysics();	
	}
	
	@Override
	protected void onSetupPhysics() 
	{
		// The arguments are density (the width, 300), elasticity 0, friction 0 and sensor true, so
		// the fixture reports overlaps but never blocks jellies.
		this.fixture = PhysicsFactory.createFixtureDef(getWidth(), 0, 0, true);
		
		// doc body.KinematicBody pour un body ne réagissant pas aux forces 

		this.body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				this,
				BodyDef.BodyType.StaticBody,
				this.fixture);

		this.body.setUserData(this); 
		

			this.connector =new PhysicsConnector(this,this.body,
					true,
					true);
			
			GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(this.connector);
		
	}


	
	

}
