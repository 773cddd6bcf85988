// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseExponentialIn extends BaseEase {
	private static EaseExponentialIn INSTANCE;

	public static EaseExponentialIn getInstance() {
		if(EaseExponentialIn.INSTANCE == null) {
			EaseExponentialIn.INSTANCE = new EaseExponentialIn();
		}
		return EaseExponentialIn.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		return (t == 0) ? 0 : (float) Math.pow(2, 10 * (t - 1));
	}
}
