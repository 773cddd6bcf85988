// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.HashMap;

import org.andengine.extension.tmx.util.exception.TMXParseException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/** A `<tileset>`: its image cut in tiles, left to right then top to bottom, from its first global tile id on. */
public class TMXTileSet {
	private final int mFirstGlobalTileID;
	protected final TextureOptions mTextureOptions;
	protected String mImageSource;
	protected ITexture mTexture;
	protected int mTileWidth;
	protected int mTileHeight;
	protected int mTilesHorizontal;
	protected int mTilesVertical;
	protected int mMargin;
	protected int mSpacing;
	private final HashMap<Integer, TMXProperties<TMXTileProperty>> mTMXTileProperties = new HashMap<Integer, TMXProperties<TMXTileProperty>>();

	protected TMXTileSet(final Attributes pAttributes, final TextureOptions pTextureOptions) {
		this(SAXUtils.getIntAttribute(pAttributes, "firstgid", 1), pAttributes, pTextureOptions);
	}

	/**
	 * Keeps no name attribute, while AndEngine's TMXTileSet stores the tileset's name for getName.
	 */
	protected TMXTileSet(final int pFirstGlobalTileID, final Attributes pAttributes, final TextureOptions pTextureOptions) {
		this.mFirstGlobalTileID = pFirstGlobalTileID;
		this.mTextureOptions = pTextureOptions;
		this.mTileWidth = SAXUtils.getIntAttribute(pAttributes, "tilewidth", 0);
		this.mTileHeight = SAXUtils.getIntAttribute(pAttributes, "tileheight", 0);
		this.mMargin = SAXUtils.getIntAttribute(pAttributes, "margin", 0);
		this.mSpacing = SAXUtils.getIntAttribute(pAttributes, "spacing", 0);
	}

	public int getFirstGlobalTileID() {
		return this.mFirstGlobalTileID;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}

	/** Loads the `<image source>` (an asset path) as the tileset's texture. */
	public void setImageSource(final AssetManager pAssetManager, final TextureManager pTextureManager, final Attributes pAttributes) throws TMXParseException {
		// The image's trans attribute is ignored in this stub; AndEngine's TMXTileSet reads it and
		// makes that color transparent in the tileset texture.
		this.mImageSource = pAttributes.getValue("", "source");
		try {
			final AssetBitmapTexture texture = new AssetBitmapTexture(pTextureManager, pAssetManager, this.mImageSource, this.mTextureOptions);
			texture.load();
			this.mTexture = texture;
		} catch (final IOException e) {
			throw new TMXParseException("Failed to load the tileset image: " + this.mImageSource, e);
		}
		this.mTilesHorizontal = TMXTileSet.determineCount(this.mTexture.getWidth(), this.mTileWidth, this.mMargin, this.mSpacing);
		this.mTilesVertical = TMXTileSet.determineCount(this.mTexture.getHeight(), this.mTileHeight, this.mMargin, this.mSpacing);
	}

	/** How many whole tiles of pTileSize fit in pTotalSize, with a margin around and spacing between them. */
	protected static int determineCount(final int pTotalSize, final int pTileSize, final int pMargin, final int pSpacing) {
		return (pTotalSize - 2 * pMargin + pSpacing) / (pTileSize + pSpacing);
	}

	public ITextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
		final int localTileID = pGlobalTileID - this.mFirstGlobalTileID;
		final int column = localTileID % this.mTilesHorizontal;
		final int row = localTileID / this.mTilesHorizontal;
		return new TextureRegion(this.mTexture, this.mMargin + column * (this.mTileWidth + this.mSpacing), this.mMargin + row * (this.mTileHeight + this.mSpacing), this.mTileWidth, this.mTileHeight);
	}

	public void addTMXTileProperty(final int pLocalTileID, final TMXTileProperty pTMXTileProperty) {
		TMXProperties<TMXTileProperty> properties = this.mTMXTileProperties.get(pLocalTileID);
		if(properties == null) {
			properties = new TMXProperties<TMXTileProperty>();
			this.mTMXTileProperties.put(pLocalTileID, properties);
		}
		properties.add(pTMXTileProperty);
	}

	/** @return null if the tile has no properties. */
	public TMXProperties<TMXTileProperty> getTMXTilePropertiesFromGlobalTileID(final int pGlobalTileID) {
		return this.mTMXTileProperties.get(pGlobalTileID - this.mFirstGlobalTileID);
	}
}
