/*
 * Lets a texture be attached straight to an AndEngine TMX tileset, clearing the image source and
 * recounting how many tiles fit across and down the texture. On low-end devices the tile size is
 * forced to 20 by 20 before counting.
 */
package com.torneto.jellymonsters.TMX;

import com.torneto.jellymonsters.GameActivity;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.xml.sax.Attributes;

public class TMXTileSet extends org.andengine.extension.tmx.TMXTileSet {
	protected TMXTileSet(Attributes pAttributes, final TextureOptions pTextureOptions) {
		super(pAttributes, pTextureOptions);
	}
	
	public void setImageSource(ITexture pTexture) {
		this.mImageSource = null;
		this.mTexture = pTexture;
		//reduced tile size for low end devices
		if (GameActivity.isLowEndDevice())
		{
			// This must come before the counts below, because they read the tile size.
			this.mTileWidth=20;
			this.mTileHeight=20;
		}
		this.mTilesHorizontal = determineCount(pTexture.getWidth(), this.mTileWidth, this.mMargin, this.mSpacing);
		this.mTilesVertical = determineCount(pTexture.getHeight(), this.mTileHeight, this.mMargin, this.mSpacing);
	}
}
