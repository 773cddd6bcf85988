// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.region;

/** Tiles of equal size; getWidth/getHeight give one tile's size. */
public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();
	public ITextureRegion getTextureRegion(final int pTileIndex);
}
