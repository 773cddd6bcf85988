// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.util;

import org.xml.sax.Attributes;

public final class SAXUtils {
	public static int getIntAttribute(final Attributes pAttributes, final String pAttributeName, final int pDefaultValue) {
		final String value = pAttributes.getValue("", pAttributeName);
		return (value != null) ? Integer.parseInt(value) : pDefaultValue;
	}
}
