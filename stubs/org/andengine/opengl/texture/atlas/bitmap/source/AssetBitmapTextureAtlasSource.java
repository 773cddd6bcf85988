// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;

/** An image asset; its size is read from the asset when created (a missing asset throws IOException). */
public class AssetBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
	public static AssetBitmapTextureAtlasSource create(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		final int[] size = AssetBitmapTexture.getAssetSize(pAssetManager, pAssetPath);
		return new AssetBitmapTextureAtlasSource(0, 0, size[0], size[1]);
	}

	AssetBitmapTextureAtlasSource(final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight) {
		super(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
	}
}
