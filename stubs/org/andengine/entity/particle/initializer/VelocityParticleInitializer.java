// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.particle.initializer;

/** No particles are made, so it does nothing. */
public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * All four ranges are ignored here; AndEngine's gives each particle a random velocity within
	 * them.
	 */
	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) { }
}
