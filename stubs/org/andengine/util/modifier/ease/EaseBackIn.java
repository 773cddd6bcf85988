// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseBackIn extends BaseEase {
	private static EaseBackIn INSTANCE;

	public static EaseBackIn getInstance() {
		if(EaseBackIn.INSTANCE == null) {
			EaseBackIn.INSTANCE = new EaseBackIn();
		}
		return EaseBackIn.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		return t * t * ((1.70158f + 1) * t - 1.70158f);
	}
}
