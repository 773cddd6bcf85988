// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
