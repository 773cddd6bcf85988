// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A particle system is only its entity here: no particles are made, so initializers and modifiers are not kept. */
public class BatchedPseudoSpriteParticleSystem extends Entity {
	public BatchedPseudoSpriteParticleSystem(final RectangleParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) { }

	public void addParticleInitializer(final IParticleInitializer<Entity> pParticleInitializer) { }
	public void addParticleModifier(final IParticleModifier<Entity> pParticleModifier) { }
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) { }
}
