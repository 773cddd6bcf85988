// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.atlas.source;

public interface ITextureAtlasSource {
	public void setTextureX(final int pTextureX);
	public void setTextureY(final int pTextureY);
	public int getTextureWidth();
	public int getTextureHeight();
}
