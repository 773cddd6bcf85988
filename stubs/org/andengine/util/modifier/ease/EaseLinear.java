// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseLinear extends BaseEase {
	private static EaseLinear INSTANCE;

	public static EaseLinear getInstance() {
		if(EaseLinear.INSTANCE == null) {
			EaseLinear.INSTANCE = new EaseLinear();
		}
		return EaseLinear.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		return t;
	}
}
