// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.atlas;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

public interface ITextureAtlas<S extends ITextureAtlasSource> extends ITexture {
	/** @throws IllegalArgumentException when the source does not fit in the atlas at that place. */
	public void addTextureAtlasSource(final S pTextureAtlasSource, final int pTextureX, final int pTextureY) throws IllegalArgumentException;
	public void clearTextureAtlasSources();
}
