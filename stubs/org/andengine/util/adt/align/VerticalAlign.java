// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.util.adt.align;

public enum VerticalAlign {
	TOP, CENTER, BOTTOM;
}
