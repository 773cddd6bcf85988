// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.render;

import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

/** A texture to render into; its init/begin/end only run from draw hooks, which are never called. */
public class RenderTexture extends Texture {
	protected final int mWidth, mHeight;

	public RenderTexture(final TextureManager pTextureManager, final int pWidth, final int pHeight, final PixelFormat pPixelFormat, final TextureOptions pTextureOptions) {
		super(pTextureManager, pPixelFormat, pTextureOptions);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override public int getWidth() { return this.mWidth; }
	@Override public int getHeight() { return this.mHeight; }

	public void init(final GLState pGLState) { }
	public void begin(final GLState pGLState, final boolean pFlipped, final boolean pAppendTransformation, final Color pColor) { }
	public void end(final GLState pGLState) { }
}
