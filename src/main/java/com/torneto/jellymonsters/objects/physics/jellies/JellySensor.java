/*
 * Makes a small dynamic sensor that a zero-length distance joint holds on one side of a jelly, and
 * tracks whether that side touches water or a bridge. Contacts arrive through doSensor, which
 * updates both states and asks the jelly to re-check its sensors. isInWater combines the two
 * states.
 */
package com.torneto.jellymonsters.objects.physics.jellies;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.physics.APhysicObject;
import com.torneto.jellymonsters.objects.physics.Water;

import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class JellySensor extends APhysicObject
{
	Jelly jelly;
	
	int nb; // 1 = gauche 2= dessus 3=droite 4=dessous
	
	/**
	 * This is a counter rather than a flag, so leaving one of two overlapping water areas still
	 * leaves the side wet: enter 2, leave 1, count 1.
	 */
	int isInWater=0;
	boolean isOnBridge=false;
	
	public JellySensor(Jelly m, int _nb)
	{
		setSize(5,5);
		jelly=m;
		setX(jelly.getX());
		setY(jelly.getY());
		nb=_nb;
		jelly.attachChild( this);
		
		setupPhysics();	
	}


	@Override
	protected void onSetupPhysics() 
	{
		this.fixture = PhysicsFactory.createFixtureDef(getWidth(), 0, 0, true);
		
		this.body = PhysicsFactory.createCircleBody(GameActivity.getLevelmanager().getLevel().mPhysicsWorld, 
				this,
				BodyDef.BodyType.DynamicBody,
				this.fixture);
		
		this.body.setUserData(this); 
		this.body.setLinearDamping(2f);
		this.body.setAngularDamping(2f);
		
		
		// Half the sprite width in metres at 32 pixels per metre; a 64-pixel sprite gives 1, which
		// puts the anchor on the jelly's edge.
		float mod=jelly.spJelly.getWidth()*0.5f/32.0f;
		
		Vector2 pos=new Vector2(0,0);
		// The offsets are in the jelly's local frame, so getWorldPoint below turns them with the
		// jelly; an nb outside 1 to 4 leaves the anchor at the centre.
		switch (nb)
		{
			case 1:
				pos.set(-mod,0);
				break;
			case 2:
				pos.set(0,mod);
				break;
			case 3:
				pos.set(mod,0);
				break;
			case 4:
				pos.set(0,-mod);
				break;							
		}
		
		DistanceJointDef uJD = new DistanceJointDef();
		uJD.initialize(jelly.getBody(), this.body, jelly.getBody().getWorldPoint(pos), this.getBody().getWorldCenter());
		// A length of zero with damping ratio 1 keeps the sensor pinned to its anchor without
		// bouncing.
		uJD.length=0.0f;
		uJD.dampingRatio=1;
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.createJoint(uJD);
		
		

		this.connector =new PhysicsConnector(this,this.body,
					true,
					true)
		{
			@Override
			public void onUpdate(float pSecondsElapsed)
			{
				super.onUpdate(pSecondsElapsed);
			}
		};
		
		GameActivity.getLevelmanager().getLevel().mPhysicsWorld.registerPhysicsConnector(this.connector);
			
	}
	
	
	public void doSensor(APhysicObject other, boolean on)
	{
		if (other instanceof JellyBridge)
		{
			isOnBridge =on;
			if (!on)
			{
				jelly.checkSensor();
			}
		}
		
		if (other instanceof Water)
		{
			if (on)
				isInWater+=1;
			else
				isInWater-=1;
			
			if (on)
			{
				jelly.checkSensor();
			}
		}
	}

	/**
	 * A bridge overrides water: the side counts as wet only while at least one water area overlaps
	 * and no bridge does.
	 */
	public boolean isInWater() {
		return isInWater>0 && !isOnBridge;
	}
	
	
	
}
