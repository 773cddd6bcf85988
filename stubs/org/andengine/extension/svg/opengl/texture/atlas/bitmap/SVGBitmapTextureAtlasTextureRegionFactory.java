// Stand-in for AndEngine's SVG extension (org.andengine.extension.svg): no SVG rendering; see README.
package org.andengine.extension.svg.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;

import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Regions of SVG assets (under the asset base path) at the size their caller gives; the asset must exist, it is not parsed. */
public class SVGBitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		// No check here; AndEngine's factory throws IllegalStateException unless the path ends
		// with '/' or has length zero.
		SVGBitmapTextureAtlasTextureRegionFactory.sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pWidth, final int pHeight) {
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(SVGBitmapTextureAtlasTextureRegionFactory.createSource(pContext, pAssetPath, pWidth, pHeight));
		// The region is fixed at 0,0 of the atlas here, and so is the tiled one below; AndEngine's
		// factory sets the region's position to wherever the atlas build places the source.
		return new TextureRegion(pBuildableBitmapTextureAtlas, 0, 0, pWidth, pHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pWidth, final int pHeight, final int pTileColumns, final int pTileRows) {
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(SVGBitmapTextureAtlasTextureRegionFactory.createSource(pContext, pAssetPath, pWidth, pHeight));
		return TiledTextureRegion.create(pBuildableBitmapTextureAtlas, 0, 0, pWidth, pHeight, pTileColumns, pTileRows);
	}

	private static SVGAssetBitmapTextureAtlasSource createSource(final Context pContext, final String pAssetPath, final int pWidth, final int pHeight) {
		final String assetPath = SVGBitmapTextureAtlasTextureRegionFactory.sAssetBasePath + pAssetPath;
		try {
			pContext.getAssets().open(assetPath).close();
		} catch (final IOException e) {
			throw new IllegalArgumentException("Failed loading SVG asset: " + assetPath, e);
		}
		return new SVGAssetBitmapTextureAtlasSource(0, 0, pWidth, pHeight);
	}

	/** A source of the given size (the SVG is not rendered: its bitmap is blank). */
	private static class SVGAssetBitmapTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {
		SVGAssetBitmapTextureAtlasSource(final int pTextureX, final int pTextureY, final int pTextureWidth, final int pTextureHeight) {
			super(pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		}

		@Override
		public SVGAssetBitmapTextureAtlasSource deepCopy() {
			return new SVGAssetBitmapTextureAtlasSource(this.mTextureX, this.mTextureY, this.mTextureWidth, this.mTextureHeight);
		}

		@Override
		public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
			return Bitmap.createBitmap(this.mTextureWidth, this.mTextureHeight, pBitmapConfig);
		}
	}
}
