/*
 * Draws an animated water shader on a square and offers its output as sprites. The rectangle draws
 * with the SPWater2 shader, either straight to the screen or, when renderToTexture is set, into
 * its own offscreen texture that getSprite wraps. Sprites stay blank until the rectangle has drawn
 * once in texture mode.
 */
package com.torneto.jellymonsters.effects;

import android.opengl.GLES20;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.JustGameActivity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class SPWater2Rect extends Rectangle {

	public boolean renderToTexture = true;
	protected boolean mRenderTexturesInitialized = false;
	protected int size;
	/**
	 * Grows by 0.01 per draw, so after 100 draws the shader sees 1.0.
	 */
	public float mShockwaveTime = 0;

	protected RenderTexture mRenderTexture;

	public SPWater2Rect(final int size) {
		// Placing the centre at half the side puts the square from (0,0) to (size,size), the same
		// extent as the render texture.
		super(size * .5f, size * 0.5f, size, size, GameActivity.get().getVertexBufferObjectManager());
		this.size = size;
		mRenderTexture = new RenderTexture(JustGameActivity.get().getTextureManager(), size, size, PixelFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		setShaderProgram(SPWater2.getInstance());
	}

	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		// Uniforms are set after super.preDraw, which binds the shader program that glUniform
		// calls apply to.
		super.preDraw(pGLState, pCamera);
		this.mShockwaveTime += 0.01;
		GLES20.glUniform1f(SPWater2.sUniformTimeLocation, this.mShockwaveTime);
		GLES20.glUniform2f(SPWater2.sUniformResolutionLocation, 100, 100);
	}

	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		if (renderToTexture) {
			// The texture is created on the first draw because init needs the live GLState.
			if (!mRenderTexturesInitialized) {
				mRenderTexture.init(pGLState);
				mRenderTexturesInitialized = true;
			}
			// Clearing to transparent each frame stops earlier frames from piling up in the
			// texture.
			mRenderTexture.begin(pGLState, false, true, Color.TRANSPARENT);
			super.onManagedDraw(pGLState, pCamera);
			mRenderTexture.end(pGLState);
		} else {
			super.onManagedDraw(pGLState, pCamera);
		}
	}

	public Sprite getSprite(float x, float y) {
		Sprite fixSpr = new Sprite(x, y, TextureRegionFactory.extractFromTexture(mRenderTexture), GameActivity.get()
				.getVertexBufferObjectManager()) {
			@Override
			protected void draw(final GLState pGLState, final Camera pCamera) {
				// nothing to show until the render texture exists
				if (mRenderTexturesInitialized)
					super.draw(pGLState, pCamera);
			}
		};
		// Additive blending makes transparent texels leave what lies beneath unchanged.
		fixSpr.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE);
		return fixSpr;
	}

}
