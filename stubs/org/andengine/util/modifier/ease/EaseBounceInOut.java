// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseBounceInOut extends BaseEase {
	private static EaseBounceInOut INSTANCE;

	public static EaseBounceInOut getInstance() {
		if(EaseBounceInOut.INSTANCE == null) {
			EaseBounceInOut.INSTANCE = new EaseBounceInOut();
		}
		return EaseBounceInOut.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		return (t < 0.5f) ? 0.5f * EaseBounceIn.getInstance().getValue(2 * t) : 0.5f + 0.5f * EaseBounceOut.getInstance().getValue(2 * t - 1);
	}
}
