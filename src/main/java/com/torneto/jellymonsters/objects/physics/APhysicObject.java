package com.torneto.jellymonsters.objects.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class APhysicObject extends Entity {

	/**
	 * The basis class for physic objects. 
	 * Each object has got its own body, fixture with some default behaviour.
	 */
	public Body body;
	
	public PhysicsConnector connector;
	
	protected FixtureDef fixture;
	
	protected boolean isPhysicOk = false;
	
	public int level = 0;
	
	public APhysicObject(TMXProperties<TMXObjectProperty> props){
		super();
		if (props!=null)
			for (final TMXObjectProperty property : props) {
				if (property.getName().compareTo("level") == 0){
					level = Integer.parseInt(property.getValue());					
				}			
			}
	}
	
	public APhysicObject(){
		this(null);
	}
	
	public FixtureDef getFixture(){
		return fixture;
	}
	
	public Body getBody(){
		return body;
	}
		
	/**
	 * Applies the transformation, keeping the current angle
	 * @param pX
	 * @param pY
	 */
	public void setTransform(float pX,float pY){
		setTransform(pX,pY,body.getAngle());
	}
	
	/**
	 * Applies transformation :
	 * position (in pixels, converted to meters) and rotation
	 * @param pX
	 * @param pY
	 * @param rotation
	 */
 	public void setTransform(float pX,float pY, float rotation){
		body.setTransform(
				pX / 32f, 
				pY / 32f, 
				rotation);		
	}
	
	/**
	 * Performs physic construction.
	 * onSetupPhysics is only called while
	 * isPhysicOk is false.
	 */
	public void setupPhysics(){
		if (!isPhysicOk)
			onSetupPhysics();
		isPhysicOk = true;		
	}

	/**
	 * Override it for construction body & fixture.
	 */
	protected void onSetupPhysics() {}

	/**
	 * Called when this object hits another physic object.
	 * @param object
	 */
	public void doHit(APhysicObject object) {	
	}



}
