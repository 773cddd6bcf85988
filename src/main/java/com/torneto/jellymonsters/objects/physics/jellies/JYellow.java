/*
 * Yellow jelly built from TMX object properties, using the inherited physics setup unchanged.
 */
package com.torneto.jellymonsters.objects.physics.jellies;

import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;

public class JYellow extends Jelly {

	public JYellow(TMXProperties<TMXObjectProperty> props) {
		super(Jelly.YELLOW, props);
	}

}
