// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseBounceIn extends BaseEase {
	private static EaseBounceIn INSTANCE;

	public static EaseBounceIn getInstance() {
		if(EaseBounceIn.INSTANCE == null) {
			EaseBounceIn.INSTANCE = new EaseBounceIn();
		}
		return EaseBounceIn.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		return 1 - EaseBounceOut.getInstance().getValue(1 - t);
	}
}
