/*
 * Builds a burst of spinning star particles around a point, which grow in and shrink out by scale
 * over the given duration; the caller must attach the public particleSystem to a scene for it to
 * show.
 */
package com.torneto.jellymonsters.effects;

import com.torneto.jellymonsters.GameActivity;

import org.andengine.entity.particle.BatchedPseudoSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import android.opengl.GLES20;

public class FallingStarEffect {
	public BatchedPseudoSpriteParticleSystem particleSystem;
	
	public FallingStarEffect(float px, float py, float duration){
		// A multiplier for emitter size, spawn rate, speed and particle size; at 1.0 all values
		// below are used as written.
		float scale = 1.0f;
		final RectangleParticleEmitter particleEmitter = new RectangleParticleEmitter(px, py, 50*scale, 50*scale);
		particleSystem = new BatchedPseudoSpriteParticleSystem(particleEmitter, 10*scale, 20, 40,
				GameActivity.getTexturemanager().getTexture("items/star.png", 64), 
				GameActivity.get().getVertexBufferObjectManager());
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<>(-150*scale, 150*scale,-200*scale, 200*scale));
        particleSystem.addParticleInitializer(new RotationParticleInitializer<>(0.0f, 360.0f));
        particleSystem.addParticleInitializer(new ExpireParticleInitializer<>(duration));
        particleSystem.addParticleModifier(new RotationParticleModifier<>(0, 6, 0, 360.0f));
        // Scale rises from 0 to full over the first half of life, holds, then shrinks to 0 from
        // 70% on; with duration 2 that is growing 0–1 s, full 1–1.4 s, shrinking 1.4–2 s.
        particleSystem.addParticleModifier(new ScaleParticleModifier<>(0, duration * 0.5f, 0, 1*scale));
        particleSystem.addParticleModifier(new ScaleParticleModifier<>(duration * 0.7f, duration, 1*scale, 0));
        particleSystem.setBlendFunction(GLES20.GL_SRC_COLOR, GLES20.GL_ONE);
        particleSystem.setZIndex(-1);
	}
}
