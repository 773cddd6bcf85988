// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.font;

import java.util.HashSet;

/** Keeps the fonts that are loaded. */
public class FontManager {
	private final HashSet<Font> mFontsLoaded = new HashSet<Font>();

	public boolean loadFont(final Font pFont) {
		return this.mFontsLoaded.add(pFont);
	}

	public boolean unloadFont(final Font pFont) {
		return this.mFontsLoaded.remove(pFont);
	}
}
