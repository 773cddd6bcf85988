// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.PixelFormat;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** A texture of an image asset; its size is the asset's own. A missing asset throws IOException. */
public class AssetBitmapTexture extends Texture {
	protected final int mWidth, mHeight;

	public AssetBitmapTexture(final TextureManager pTextureManager, final AssetManager pAssetManager, final String pAssetPath, final TextureOptions pTextureOptions) throws IOException {
		super(pTextureManager, PixelFormat.RGBA_8888, pTextureOptions);
		final int[] size = AssetBitmapTexture.getAssetSize(pAssetManager, pAssetPath);
		this.mWidth = size[0];
		this.mHeight = size[1];
	}

	@Override public int getWidth() { return this.mWidth; }
	@Override public int getHeight() { return this.mHeight; }

	/** @return {width, height} of the image asset: from a PNG's IHDR header, else as BitmapFactory reads it. */
	public static int[] getAssetSize(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final byte[] header = new byte[24];
			int read = 0;
			for(int n; read < header.length && (n = in.read(header, read, header.length - read)) > 0; read += n) { }
			if(read == header.length && header[1] == 'P' && header[2] == 'N' && header[3] == 'G') {
				return new int[] { AssetBitmapTexture.readInt(header, 16), AssetBitmapTexture.readInt(header, 20) };
			}
		}
		try (InputStream in = pAssetManager.open(pAssetPath)) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(in, null, options);
			return new int[] { options.outWidth, options.outHeight };
		}
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16) | ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
	}
}
