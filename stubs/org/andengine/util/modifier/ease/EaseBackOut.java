// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseBackOut extends BaseEase {
	private static EaseBackOut INSTANCE;

	public static EaseBackOut getInstance() {
		if(EaseBackOut.INSTANCE == null) {
			EaseBackOut.INSTANCE = new EaseBackOut();
		}
		return EaseBackOut.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		final float p = t - 1;
		return p * p * ((1.70158f + 1) * p + 1.70158f) + 1;
	}
}
