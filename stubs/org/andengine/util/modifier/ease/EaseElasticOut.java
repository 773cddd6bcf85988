// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseElasticOut extends BaseEase {
	private static EaseElasticOut INSTANCE;

	public static EaseElasticOut getInstance() {
		if(EaseElasticOut.INSTANCE == null) {
			EaseElasticOut.INSTANCE = new EaseElasticOut();
		}
		return EaseElasticOut.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		if(t == 0 || t == 1) {
			return t;
		}
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - 0.075f) * 2 * Math.PI / 0.3f) + 1);
	}
}
