package com.torneto.lib.engine.textureatlas;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;

/**
 * A texture atlas source over a bitmap already in memory (Facebook pictures)
 */
public class BitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {

	private final Bitmap mBitmap;

	public BitmapTextureAtlasSource(final Bitmap pBitmap) {
		this(pBitmap, 0, 0);
	}

	public BitmapTextureAtlasSource(final Bitmap pBitmap, final int pTextureX, final int pTextureY) {
		super(pTextureX, pTextureY, pBitmap.getWidth(), pBitmap.getHeight());
		this.mBitmap = pBitmap;
	}

	@Override
	public BitmapTextureAtlasSource deepCopy() {
		return new BitmapTextureAtlasSource(this.mBitmap, this.mTextureX, this.mTextureY);
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		return this.onLoadBitmap(pBitmapConfig, false);
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig, final boolean pMutable) {
		return this.mBitmap.copy(pBitmapConfig, pMutable);
	}
}
