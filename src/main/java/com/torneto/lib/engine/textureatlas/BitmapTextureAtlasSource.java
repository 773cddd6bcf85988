package com.torneto.lib.engine.textureatlas;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

/**
 * A texture atlas source over a bitmap already in memory (Facebook pictures), of the bitmap's size
 */
public class BitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
	private final Bitmap mBitmap;

	public BitmapTextureAtlasSource(final Bitmap pBitmap) {
		// The source takes the whole bitmap, from 0,0 at its own size.
		super(0, 0, pBitmap.getWidth(), pBitmap.getHeight());
		this.mBitmap = pBitmap;
	}

	@Override
	public BitmapTextureAtlasSource deepCopy() {
		// The copy holds the same bitmap, not a copy of it.
		return new BitmapTextureAtlasSource(this.mBitmap);
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		// Each load returns a new immutable copy in the requested config; the held bitmap is left
		// as it is.
		return this.mBitmap.copy(pBitmapConfig, false);
	}
}
