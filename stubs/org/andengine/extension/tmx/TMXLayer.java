// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import org.andengine.entity.sprite.batch.SpriteBatch;
import org.andengine.extension.tmx.TMXLoader.ITMXTilePropertiesListener;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/** A `<layer>` of its map's tiles (no drawing): the map's size, at the map's centre (AnchorCenter). */
public class TMXLayer extends SpriteBatch {
	private final TMXTiledMap mTMXTiledMap;
	private final String mName;
	private final int mTileColumns;
	private final int mTileRows;
	private final TMXTile[][] mTMXTiles;

	public TMXLayer(final TMXTiledMap pTMXTiledMap, final Attributes pAttributes, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(TMXLayer.getTexture(pTMXTiledMap), SAXUtils.getIntAttribute(pAttributes, "width", 0) * SAXUtils.getIntAttribute(pAttributes, "height", 0), pVertexBufferObjectManager);
		this.mTMXTiledMap = pTMXTiledMap;
		this.mName = pAttributes.getValue("", "name");
		this.mTileColumns = SAXUtils.getIntAttribute(pAttributes, "width", 0);
		this.mTileRows = SAXUtils.getIntAttribute(pAttributes, "height", 0);
		this.mTMXTiles = new TMXTile[this.mTileRows][this.mTileColumns];
		final float width = this.mTileColumns * pTMXTiledMap.getTileWidth();
		final float height = this.mTileRows * pTMXTiledMap.getTileHeight();
		this.setSize(width, height);
		this.setPosition(width * 0.5f, height * 0.5f);
	}

	private static ITexture getTexture(final TMXTiledMap pTMXTiledMap) {
		return pTMXTiledMap.getTMXTileSets().isEmpty() ? null : pTMXTiledMap.getTMXTileSets().get(0).getTexture();
	}

	public String getName() {
		return this.mName;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	/** @param pTileRow 0 is the top row. @return null out of the layer. */
	public TMXTile getTMXTile(final int pTileRow, final int pTileColumn) {
		// Out of range gives null here; AndEngine's TMXLayer lets the array lookup throw
		// ArrayIndexOutOfBoundsException.
		if(pTileRow < 0 || pTileRow >= this.mTileRows || pTileColumn < 0 || pTileColumn >= this.mTileColumns) {
			return null;
		}
		return this.mTMXTiles[pTileRow][pTileColumn];
	}

	/** @param pData the text of a `<data encoding="csv">`: global tile ids, row by row from the top. */
	void initializeTMXTilesFromCSV(final String pData, final ITMXTilePropertiesListener pTMXTilePropertyListener) {
		int index = 0;
		for(final String value : pData.split(",")) {
			final String id = value.trim();
			if(id.length() == 0) {
				continue;
			}
			final int globalTileID = Integer.parseInt(id);
			final int row = index / this.mTileColumns;
			final int column = index % this.mTileColumns;
			final TMXTile tmxTile = new TMXTile(globalTileID, column, row, this.mTMXTiledMap.getTileWidth(), this.mTMXTiledMap.getTileHeight(), this.mTMXTiledMap.getTextureRegionFromGlobalTileID(globalTileID));
			this.mTMXTiles[row][column] = tmxTile;
			final TMXProperties<TMXTileProperty> tmxTileProperties = this.mTMXTiledMap.getTMXTileProperties(globalTileID);
			if(tmxTileProperties != null && pTMXTilePropertyListener != null) {
				pTMXTilePropertyListener.onTMXTileWithPropertiesCreated(this.mTMXTiledMap, this, tmxTile, tmxTileProperties);
			}
			index++;
		}
	}
}
