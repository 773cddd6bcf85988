// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import org.xml.sax.Attributes;

public class TMXTileSetProperty extends TMXProperty {
	public TMXTileSetProperty(final Attributes pAttributes) {
		super(pAttributes);
	}
}
