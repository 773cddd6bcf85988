// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/**
 * A font of a size in pixels; no glyphs are rendered. A line is as high as the size, and Text counts
 * each character as half the size wide.
 */
public class Font {
	protected final FontManager mFontManager;
	protected final ITexture mTexture;
	protected final float mSize;

	public Font(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColorARGBPackedInt) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mSize = pSize;
	}

	public ITexture getTexture() { return this.mTexture; }
	public float getLineHeight() { return this.mSize; }

	/** Loads its texture and registers with its FontManager. */
	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}

	public void unload() {
		this.mTexture.unload();
		this.mFontManager.unloadFont(this);
	}
}
