/*
 * Blue jelly that cannot be grabbed, uses heavier and less bouncy physics, and asks the board for
 * a jelly bridge once it lands in water.
 */
package com.torneto.jellymonsters.objects.physics.jellies;

import com.torneto.jellymonsters.GameActivity;

import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class JBlue extends Jelly {

	public JBlue(TMXProperties<TMXObjectProperty> props) {
		super(BLUE, props);
		

		//cannot be grabbed
		GameActivity.getLevelmanager().getLevel().unregisterTouchArea(this);
	}

	
	@Override
	protected void onSetupPhysics() {

		density = 2;
		elasticity = 0.4f;
		forcePonderation = 60;

		super.onSetupPhysics();
	}

	
	@Override
	protected void doWater() {
		super.doWater();
		createBridge = true;
	}
	
	
	/**
	 * doWater only raises createBridge, and the bridge is built on the next physics update;
	 * hasCreatedBridge stops later updates or repeated water hits from building a second one.
	 */
	boolean createBridge = false;
	boolean hasCreatedBridge = false;
	@Override
	protected void onPhysicUpdate(float pSecondsElapsed) {

		super.onPhysicUpdate(pSecondsElapsed);
		
		if (createBridge && !hasCreatedBridge) {
			hasCreatedBridge = true;
			GameActivity.getLevelmanager().getMainGame().getBoard().makeJellyBridge(this);
		}

	}

}
