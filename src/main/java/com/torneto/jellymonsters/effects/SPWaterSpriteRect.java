/*
 * Draws a square of animated water into an offscreen render texture and hands out sprite batches
 * that tile that texture over a larger area. On each frame, preDraw advances the time uniform and
 * sets the resolution to the square's size. onManagedDraw then renders the sprite through the
 * water shader, either into the render texture or straight to the current target. getSprite reads
 * the render texture, so the tiles show whatever the latest draw of this sprite left there.
 */
package com.torneto.jellymonsters.effects;

import android.opengl.GLES20;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.JustGameActivity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class SPWaterSpriteRect extends Sprite {

	public boolean renderToTexture = true;
	protected boolean mRenderTexturesInitialized = false;
	protected int size;
	/**
	 * Value fed to the shader's iGlobalTime. It grows by 0.01 per draw, so it counts frames and
	 * reaches 1.0 after 100 draws.
	 */
	public float mShockwaveTime = 0;

	protected RenderTexture mRenderTexture;

	public SPWaterSpriteRect(final int size) {
		// Setting the position to half the size makes the sprite cover 0..size on both axes, which
		// matches the size×size render texture.
		super(0.5f * size, 0.5f * size, GameActivity.getTexturemanager().getTexture(
				 "water" + GameActivity.getPlayermanager().getActualWorld() + ".png", 200), GameActivity
				.get().getVertexBufferObjectManager());
		this.size = size;
		this.setSize(size, size);
		// The render texture uses premultiplied alpha, which the blend function set in getSprite
		// expects.
		mRenderTexture = new RenderTexture(JustGameActivity.get().getTextureManager(), size, size, PixelFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		setShaderProgram(SPWaterSprite.getInstance());
	}

	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		// super.preDraw binds the shader, so the uniforms written after it reach the current
		// program and replace the 200×200 resolution set in bind.
		super.preDraw(pGLState, pCamera);
		this.mShockwaveTime += 0.01;
		GLES20.glUniform1f(SPWaterSprite.sUniformTimeLocation, this.mShockwaveTime);
		GLES20.glUniform2f(SPWaterSprite.sUniformResolutionLocation, this.size, this.size);

	}

	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		// When renderToTexture is false, the water draws to the current target and the render
		// texture keeps its last contents.
		if (renderToTexture) {
			// Initialization waits for the first draw because it needs the GLState, which only
			// arrives here.
			if (!mRenderTexturesInitialized) {
				mRenderTexture.init(pGLState);
				mRenderTexturesInitialized = true;
			}
			// The texture is cleared to transparent on every frame before the sprite is drawn into
			// it.
			mRenderTexture.begin(pGLState, false, true, Color.TRANSPARENT);
			super.onManagedDraw(pGLState, pCamera);
			mRenderTexture.end(pGLState);
		} else {
			super.onManagedDraw(pGLState, pCamera);
		}
	}

	public Entity getSprite(float ourWidth, float ouHeight) {
		// tile the rendered water texture over the requested area
		int nbcol = (int) (ourWidth / this.size) + 1;
		// Each axis gets its count of whole squares plus one. With width 400 and size 200, nbcol
		// is 3 and the columns start at -200, 0 and 200.
		int nbrow = (int) (ouHeight / this.size) + 1;
		// The capacity is exactly nbcol·nbrow, which is one slot for each tile drawn below.
		SpriteBatch spriteBatch = new SpriteBatch(
				TextureRegionFactory.extractFromTexture(mRenderTexture).getTexture(), nbcol * nbrow,
				GameActivity.get().getVertexBufferObjectManager());
		// A source factor of GL_ONE matches the premultiplied alpha stored in the render texture.
		spriteBatch.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		for (int i = 0; i < nbcol; i++) {
			for (int j = 0; j < nbrow; j++) {
				// Each tile is shifted back by one size, so the grid starts at -size on both axes.
				// The trailing arguments give rotation 0 and a white, fully opaque tint.
				spriteBatch.draw(TextureRegionFactory.extractFromTexture(mRenderTexture), this.size
						* i - this.size, this.size * j - this.size, this.size, this.size, 0.0f,
						1, 1, 1, 1);
			}
		}
		// Uploads the queued tiles so the batch can draw them. The batch is returned unattached
		// and the caller places it.
		spriteBatch.submit();
		return spriteBatch;
	}
}
