// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseCircularOut extends BaseEase {
	private static EaseCircularOut INSTANCE;

	public static EaseCircularOut getInstance() {
		if(EaseCircularOut.INSTANCE == null) {
			EaseCircularOut.INSTANCE = new EaseCircularOut();
		}
		return EaseCircularOut.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		final float p = t - 1;
		return (float) Math.sqrt(1 - p * p);
	}
}
