// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseSineOut extends BaseEase {
	private static EaseSineOut INSTANCE;

	public static EaseSineOut getInstance() {
		if(EaseSineOut.INSTANCE == null) {
			EaseSineOut.INSTANCE = new EaseSineOut();
		}
		return EaseSineOut.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		return (float) Math.sin(t * Math.PI / 2);
	}
}
