/*
 * Black jelly built from TMX object properties, overriding two physics values.
 */
package com.torneto.jellymonsters.objects.physics.jellies;

import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class JBlack extends Jelly {

	public JBlack(TMXProperties<TMXObjectProperty> props) {
		super(Jelly.BLACK, props);
	}

	
	@Override
	protected void onSetupPhysics() {

		// Assigned before calling the base setup so that setup can use them.
		density = 30;
		forcePonderation = 60;
		
		super.onSetupPhysics();
	}
	

}
