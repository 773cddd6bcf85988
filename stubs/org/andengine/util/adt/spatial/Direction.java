// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.util.adt.spatial;

public enum Direction {
	UP, UP_RIGHT, RIGHT, DOWN_RIGHT, DOWN, DOWN_LEFT, LEFT, UP_LEFT;
}
