// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/** A source of pixels for a bitmap atlas: the atlas reads its bitmap when it loads (there is no GL upload). */
public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {
	public IBitmapTextureAtlasSource deepCopy();

	/** @return a new bitmap of the source's pixels, which the caller may recycle. */
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig);
}
