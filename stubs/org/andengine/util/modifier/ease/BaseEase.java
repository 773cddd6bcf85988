// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

/** Shared part of the ease functions: they ease the linear progress t = elapsed / duration. */
public abstract class BaseEase implements IEaseFunction {
	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return (pDuration <= 0) ? 1 : this.getValue(Math.min(1, pSecondsElapsed / pDuration));
	}

	public abstract float getValue(final float t);
}
