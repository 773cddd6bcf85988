// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

/** No particles are made, so it does nothing. */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * pLifeTime is ignored here; AndEngine's makes each particle expire after it.
	 */
	public ExpireParticleInitializer(final float pLifeTime) { }
}
