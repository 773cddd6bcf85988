// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture;

/** A texture of a known size; loading is bookkeeping in the TextureManager (there is no GL upload). */
public abstract class Texture implements ITexture {
	protected final TextureManager mTextureManager;
	protected boolean mLoadedToHardware;

	public Texture(final TextureManager pTextureManager, final PixelFormat pPixelFormat, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
	}

	@Override public boolean isLoadedToHardware() { return this.mLoadedToHardware; }
	@Override public void setNotLoadedToHardware() { this.mLoadedToHardware = false; }

	@Override
	public void load() {
		this.mTextureManager.loadTexture(this);
		this.mLoadedToHardware = true;
	}

	@Override
	public void unload() {
		this.mTextureManager.unloadTexture(this);
		this.mLoadedToHardware = false;
	}
}
