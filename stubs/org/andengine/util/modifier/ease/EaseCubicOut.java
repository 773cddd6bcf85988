// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseCubicOut extends BaseEase {
	private static EaseCubicOut INSTANCE;

	public static EaseCubicOut getInstance() {
		if(EaseCubicOut.INSTANCE == null) {
			EaseCubicOut.INSTANCE = new EaseCubicOut();
		}
		return EaseCubicOut.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		final float p = t - 1;
		return 1 + p * p * p;
	}
}
