/*
 * Draws a square with the SPColoredLights shader program inside its own RGBA render texture. Each
 * frame the shader gets a time that grows, the square's size as its resolution and a slowly
 * drifting mouse point. The render texture needs the GL state, so it is set up on the first draw,
 * not in the constructor; each later draw clears it and renders the rectangle between begin and
 * end.
 */
package com.torneto.jellymonsters.effects;

import android.opengl.GLES20;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.JustGameActivity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

/**
 * Renders the colored lights shader (SPColoredLights) into its texture
 */
public class SPColoredWavesRect extends Rectangle {

	protected boolean mRenderTexturesInitialized = false;
	protected int size;
	public float mTime = 0;

	protected RenderTexture mRenderTexture;

	public SPColoredWavesRect(final int size) {
		// The rectangle is centred on half its size so that it covers 0..size on both axes; for
		// example, size 256 gives the centre (128, 128).
		super(size * .5f, size * 0.5f, size, size, GameActivity.get().getVertexBufferObjectManager());
		this.size = size;
		mRenderTexture = new RenderTexture(JustGameActivity.get().getTextureManager(), size, size, PixelFormat.RGBA_8888,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		setShaderProgram(SPColoredLights.getInstance());
	}

	@Override
	protected void preDraw(final GLState pGLState, final Camera pCamera) {
		super.preDraw(pGLState, pCamera);
		// The time grows by 0.01 for each drawn frame, not each second, so 100 frames add 1.0 and
		// the waves move with the frame rate.
		this.mTime += 0.01;
		// The uniforms are set after super.preDraw, which binds this shader program, because
		// glUniform writes to the program in use.
		GLES20.glUniform1f(SPColoredLights.sUniformFTime, this.mTime);
		GLES20.glUniform2f(SPColoredLights.sUniformV2Resolution, this.size, this.size);
		// The point moves with the time: at mTime 10 it is (1.0, 0.7).
		GLES20.glUniform2f(SPColoredLights.sUniformV2Mouse, this.mTime * 0.1f, this.mTime * 0.07f);
	}

	@Override
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
		if (!mRenderTexturesInitialized) {
			mRenderTexture.init(pGLState);
			mRenderTexturesInitialized = true;
		}
		// The texture is cleared to transparent on every draw, so the waves of the last frame do
		// not remain under the new ones.
		mRenderTexture.begin(pGLState, false, true, Color.TRANSPARENT);
		super.onManagedDraw(pGLState, pCamera);
		mRenderTexture.end(pGLState);
	}

}
