package com.torneto.jellymonsters.managers;

import android.util.Log;

import com.torneto.jellymonsters.GameActivity;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;

public class TextureManager extends com.torneto.lib.managers.TextureManager {

	protected ITexture[] mTileSets;
	protected ITexture[] mMapTileSets;

	public TextureManager() {
		super();
	}

	/**
	 * @return the tilesets of the levels (lvl*.tmx), in the order of the TMX files
	 */
	public ITexture[] getTileSets() {
		if (mTileSets == null)
			mTileSets = loadTileSets("tilesets/level.png");
		return mTileSets;
	}

	/**
	 * @return the tilesets of the world maps (w*.tmx), in the order of the TMX files
	 */
	public ITexture[] getMapTileSets() {
		if (mMapTileSets == null)
			mMapTileSets = loadTileSets("tilesets/map.png");
		return mMapTileSets;
	}

	/**
	 * Loads the tilesets once, they are kept between the scenes
	 */
	protected ITexture[] loadTileSets(String... codes) {
		final ITexture[] tileSets = new ITexture[codes.length];
		try {
			for (int i = 0; i < codes.length; i++) {
				tileSets[i] = new AssetBitmapTexture(GameActivity.get().getTextureManager(), GameActivity.get().getAssets(), "gfx/" + codes[i], TextureOptions.BILINEAR);
				tileSets[i].load();
			}
		} catch (IOException e) {
			Log.e(GameActivity.getTag(), e.getMessage());
			return null;
		}
		return tileSets;
	}
}
