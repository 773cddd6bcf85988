// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.particle.emitter;

/** Where particles would be born: a rectangle around its centre (no particles are made). */
public class RectangleParticleEmitter {
	/**
	 * All four values are ignored here; AndEngine's emitter uses them to pick particle start
	 * points.
	 */
	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) { }
}
