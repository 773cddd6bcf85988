// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.particle.initializer;

/** No particles are made, so it does nothing. */
public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Both angles are ignored here; AndEngine's gives each particle a random start rotation.
	 */
	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) { }
}
