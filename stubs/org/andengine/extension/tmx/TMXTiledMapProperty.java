// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import org.xml.sax.Attributes;

public class TMXTiledMapProperty extends TMXProperty {
	public TMXTiledMapProperty(final Attributes pAttributes) {
		super(pAttributes);
	}
}
