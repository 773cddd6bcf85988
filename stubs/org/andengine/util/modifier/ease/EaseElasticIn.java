// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseElasticIn extends BaseEase {
	private static EaseElasticIn INSTANCE;

	public static EaseElasticIn getInstance() {
		if(EaseElasticIn.INSTANCE == null) {
			EaseElasticIn.INSTANCE = new EaseElasticIn();
		}
		return EaseElasticIn.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		if(t == 0 || t == 1) {
			return t;
		}
		final float p = t - 1;
		return (float) (-Math.pow(2, 10 * p) * Math.sin((p - 0.075f) * 2 * Math.PI / 0.3f));
	}
}
