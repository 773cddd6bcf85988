// Stand-in for AndEngine (org.andengine): easing formula, no drawing; see README.
package org.andengine.util.modifier.ease;

public class EaseElasticInOut extends BaseEase {
	private static EaseElasticInOut INSTANCE;

	public static EaseElasticInOut getInstance() {
		if(EaseElasticInOut.INSTANCE == null) {
			EaseElasticInOut.INSTANCE = new EaseElasticInOut();
		}
		return EaseElasticInOut.INSTANCE;
	}

	@Override
	public float getValue(final float t) {
		return (t < 0.5f) ? 0.5f * EaseElasticIn.getInstance().getValue(2 * t) : 0.5f + 0.5f * EaseElasticOut.getInstance().getValue(2 * t - 1);
	}
}
