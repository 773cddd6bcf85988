// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture;

import android.opengl.GLES20;

/**
 * Keeps no wrap modes, unlike AndEngine, whose options also set texture wrapping.
 */
public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(GLES20.GL_NEAREST, GLES20.GL_NEAREST, false);
	public static final TextureOptions BILINEAR = new TextureOptions(GLES20.GL_LINEAR, GLES20.GL_LINEAR, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(GLES20.GL_LINEAR, GLES20.GL_LINEAR, true);

	public final int mMinFilter, mMagFilter;
	public final boolean mPreMultiplyAlpha;

	public TextureOptions(final int pMinFilter, final int pMagFilter, final boolean pPreMultiplyAlpha) {
		this.mMinFilter = pMinFilter;
		this.mMagFilter = pMagFilter;
		this.mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
