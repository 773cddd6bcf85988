// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseBounceOut extends BaseEase {
	private static EaseBounceOut INSTANCE;

	public static EaseBounceOut getInstance() {
		if(EaseBounceOut.INSTANCE == null) {
			EaseBounceOut.INSTANCE = new EaseBounceOut();
		}
		return EaseBounceOut.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		if(t < 1 / 2.75f) {
			return 7.5625f * t * t;
		} else if(t < 2 / 2.75f) {
			final float p = t - 1.5f / 2.75f;
			return 7.5625f * p * p + 0.75f;
		} else if(t < 2.5f / 2.75f) {
			final float p = t - 2.25f / 2.75f;
			return 7.5625f * p * p + 0.9375f;
		} else {
			final float p = t - 2.625f / 2.75f;
			return 7.5625f * p * p + 0.984375f;
		}
	}
}
