// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXProperties<T extends TMXProperty> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
