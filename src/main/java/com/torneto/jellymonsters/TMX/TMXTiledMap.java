/*
 * Subclasses the AndEngine TMX map, passing the parsed XML attributes unchanged to the superclass
 * constructor.
 */
package com.torneto.jellymonsters.TMX;

import org.xml.sax.Attributes;

public class TMXTiledMap  extends org.andengine.extension.tmx.TMXTiledMap {	
	
	protected TMXTiledMap(Attributes pAttributes) {
		super(pAttributes);
	}
}
