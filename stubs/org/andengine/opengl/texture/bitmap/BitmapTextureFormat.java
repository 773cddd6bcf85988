// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.bitmap;

import org.andengine.opengl.texture.PixelFormat;

public enum BitmapTextureFormat {
	RGBA_4444(PixelFormat.RGBA_4444), RGBA_5551(PixelFormat.RGBA_5551), RGBA_8888(PixelFormat.RGBA_8888), RGB_565(PixelFormat.RGB_565), A_8(PixelFormat.A_8);

	private final PixelFormat mPixelFormat;

	private BitmapTextureFormat(final PixelFormat pPixelFormat) {
		this.mPixelFormat = pPixelFormat;
	}

	public PixelFormat getPixelFormat() {
		return this.mPixelFormat;
	}
}
