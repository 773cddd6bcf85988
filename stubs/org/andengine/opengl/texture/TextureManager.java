// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture;

import java.util.HashSet;

/** Keeps the textures that are loaded. */
public class TextureManager {
	private final HashSet<ITexture> mTexturesLoaded = new HashSet<ITexture>();

	/** @return false when pTexture was loaded already. */
	public boolean loadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	/** @return false when pTexture was not loaded. */
	public boolean unloadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}
}
