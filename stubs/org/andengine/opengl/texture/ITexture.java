// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();
	public int getHeight();
	/** Hands the texture to its TextureManager (which keeps the loaded ones). */
	public void load();
	public void unload();
	public boolean isLoadedToHardware();
	public void setNotLoadedToHardware();
}
