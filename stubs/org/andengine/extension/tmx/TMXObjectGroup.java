// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class TMXObjectGroup {
	private final String mName;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	public TMXObjectGroup(final Attributes pAttributes) {
		// Only the name is read; AndEngine's group also keeps its width, height and properties.
		this.mName = pAttributes.getValue("", "name");
	}

	public String getName() {
		return this.mName;
	}

	public void addTMXObject(final TMXObject pTMXObject) {
		this.mTMXObjects.add(pTMXObject);
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return this.mTMXObjects;
	}
}
