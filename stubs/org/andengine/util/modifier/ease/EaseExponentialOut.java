// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseExponentialOut extends BaseEase {
	private static EaseExponentialOut INSTANCE;

	public static EaseExponentialOut getInstance() {
		if(EaseExponentialOut.INSTANCE == null) {
			EaseExponentialOut.INSTANCE = new EaseExponentialOut();
		}
		return EaseExponentialOut.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		return (t == 1) ? 1 : (float) (1 - Math.pow(2, -10 * t));
	}
}
