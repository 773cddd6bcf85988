// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import org.xml.sax.Attributes;

/** A `<property name="..." value="..."/>`. */
public class TMXProperty {
	private final String mName;
	private final String mValue;

	public TMXProperty(final Attributes pAttributes) {
		this.mName = pAttributes.getValue("", "name");
		this.mValue = pAttributes.getValue("", "value");
	}

	public String getName() {
		return this.mName;
	}

	public String getValue() {
		return this.mValue;
	}
}
