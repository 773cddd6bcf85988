// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {
	public static void setAssetBasePath(final String pAssetBasePath) { }

	/** A stroke font: the stroke is not rendered, so it is a font of pSize and pColor. */
	public static Font createStroke(final FontManager pFontManager, final ITexture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		return new Font(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, pColor);
	}
}
