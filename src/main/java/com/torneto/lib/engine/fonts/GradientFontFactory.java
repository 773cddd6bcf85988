/*
 * Creates stroke fonts from typeface assets found under one static base path, which every later
 * call shares. Of the colour array, only pColors[0] is passed on as the fill colour, so the array
 * must hold at least one colour.
 */
package com.torneto.lib.engine.fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.ITexture;
import org.andengine.util.adt.color.Color;

/**
 * FontFactory for the stroke fonts given gradient colours (top to bottom: pColors[0] ... pColors[n-1]):
 * the letters are filled with the first colour, pColors[0].
 */
public class GradientFontFactory {

	/**
	 * This path goes in front of every asset path; an empty string means paths start at the assets
	 * root.
	 */
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// "" or "fonts/" are accepted; "fonts" throws, because it would join with "menu.ttf" as
		// "fontsmenu.ttf".
		if (pAssetBasePath.endsWith("/") || pAssetBasePath.length() == 0) {
			GradientFontFactory.sAssetBasePath = pAssetBasePath;
		} else {
			throw new IllegalStateException("pAssetBasePath must end with '/' or be lenght zero.");
		}
	}

	public static Font createStrokeFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final Color[] pColors, final int pStrokeWidth, final Color pStrokeColor) {
		final Typeface typeface = Typeface.createFromAsset(pAssetManager, GradientFontFactory.sAssetBasePath + pAssetPath);
		// An empty pColors array throws here; both colours go to FontFactory as packed ARGB ints.
		return FontFactory.createStroke(pFontManager, pTexture, typeface, pSize, pAntiAlias, pColors[0].getARGBPackedInt(), pStrokeWidth, pStrokeColor.getARGBPackedInt());
	}
}
