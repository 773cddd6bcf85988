// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.particle.initializer;

public interface IParticleInitializer<T> {
}
