// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.atlas.source;

public abstract class BaseTextureAtlasSource implements ITextureAtlasSource {
	protected int mTextureX, mTextureY, mTextureWidth, mTextureHeight;

	public BaseTextureAtlasSource(final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
		this.mTextureWidth = pTextureWidth;
		this.mTextureHeight = pTextureHeight;
	}

	@Override public void setTextureX(final int pTextureX) { this.mTextureX = pTextureX; }
	@Override public void setTextureY(final int pTextureY) { this.mTextureY = pTextureY; }
	@Override public int getTextureWidth() { return this.mTextureWidth; }
	@Override public int getTextureHeight() { return this.mTextureHeight; }
}
