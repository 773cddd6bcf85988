// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.particle.modifier;

/** No particles are made, so it does nothing. */
public class RotationParticleModifier<T> implements IParticleModifier<T> {
	/**
	 * All values are ignored here; AndEngine's rotates each particle between pFromTime and
	 * pToTime.
	 */
	public RotationParticleModifier(final float pFromTime, final float pToTime, final float pFromRotation, final float pToRotation) { }
}
