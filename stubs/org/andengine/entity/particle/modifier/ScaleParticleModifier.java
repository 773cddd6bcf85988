// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.particle.modifier;

/** No particles are made, so it does nothing. */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {
	/**
	 * All values are ignored here; AndEngine's scales each particle between pFromTime and pToTime.
	 */
	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) { }
}
