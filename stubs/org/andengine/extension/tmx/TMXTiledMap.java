// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;

/** A `<map>`: an entity of the map's size in pixels; its layers are its children, each of the map's size at its centre, so that in a layer (as in the map) x,y are pixels from the bottom-left corner of the map, y up. */
public class TMXTiledMap extends Entity {
	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	private final int mTileHeight;
	private final ArrayList<TMXTileSet> mTMXTileSets = new ArrayList<TMXTileSet>();
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	public TMXTiledMap(final Attributes pAttributes) {
		this.mTileColumns = SAXUtils.getIntAttribute(pAttributes, "width", 0);
		this.mTileRows = SAXUtils.getIntAttribute(pAttributes, "height", 0);
		this.mTileWidth = SAXUtils.getIntAttribute(pAttributes, "tilewidth", 0);
		this.mTileHeight = SAXUtils.getIntAttribute(pAttributes, "tileheight", 0);
		this.setSize(this.mTileColumns * this.mTileWidth, this.mTileRows * this.mTileHeight);
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	public int getTileWidth() {
		return this.mTileWidth;
	}

	public int getTileHeight() {
		return this.mTileHeight;
	}

	public void addTMXTileSet(final TMXTileSet pTMXTileSet) {
		this.mTMXTileSets.add(pTMXTileSet);
	}

	public ArrayList<TMXTileSet> getTMXTileSets() {
		return this.mTMXTileSets;
	}

	public void addTMXLayer(final TMXLayer pTMXLayer) {
		this.mTMXLayers.add(pTMXLayer);
		this.attachChild(pTMXLayer);
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}

	public void addTMXObjectGroup(final TMXObjectGroup pTMXObjectGroup) {
		this.mTMXObjectGroups.add(pTMXObjectGroup);
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mTMXObjectGroups;
	}

	/** The tileset of a global tile id is the last one whose first global tile id is not above it. */
	private TMXTileSet getTMXTileSet(final int pGlobalTileID) {
		for(int i = this.mTMXTileSets.size() - 1; i >= 0; i--) {
			if(pGlobalTileID >= this.mTMXTileSets.get(i).getFirstGlobalTileID()) {
				return this.mTMXTileSets.get(i);
			}
		}
		return null;
	}

	/** @return null for 0 (an empty cell). */
	public ITextureRegion getTextureRegionFromGlobalTileID(final int pGlobalTileID) {
		final TMXTileSet tmxTileSet = (pGlobalTileID == 0) ? null : this.getTMXTileSet(pGlobalTileID);
		return (tmxTileSet == null || tmxTileSet.getTexture() == null) ? null : tmxTileSet.getTextureRegionFromGlobalTileID(pGlobalTileID);
	}

	TMXProperties<TMXTileProperty> getTMXTileProperties(final int pGlobalTileID) {
		final TMXTileSet tmxTileSet = (pGlobalTileID == 0) ? null : this.getTMXTileSet(pGlobalTileID);
		return (tmxTileSet == null) ? null : tmxTileSet.getTMXTilePropertiesFromGlobalTileID(pGlobalTileID);
	}
}
