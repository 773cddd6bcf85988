// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.util.ArrayList;

import org.andengine.extension.tmx.TMXLoader.ITMXTilePropertiesListener;
import org.andengine.extension.tmx.util.exception.TMXParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX reader of a Tiled map. The game's subclass reads `<map>`, `<tileset>`, `<image>` (setting mInMap, mInTileset,
 * mInImage) and polygons; this one reads tiles, tile and object properties, layers with their `<data encoding="csv">`, object groups
 * and objects, and ends every element. Other elements are skipped.
 */
public class TMXParser extends DefaultHandler {
	protected final AssetManager mAssetManager;
	protected final TextureManager mTextureManager;
	protected final TextureOptions mTextureOptions;
	protected final VertexBufferObjectManager mVertexBufferObjectManager;
	protected final ITMXTilePropertiesListener mTMXTilePropertyListener;

	protected TMXTiledMap mTMXTiledMap;
	private int mLastTileSetTileID;
	private final StringBuilder mStringBuilder = new StringBuilder();

	protected boolean mInMap;
	protected boolean mInTileset;
	protected boolean mInImage;
	protected boolean mInTile;
	protected boolean mInData;
	protected boolean mInObject;

	public TMXParser(final AssetManager pAssetManager, final TextureManager pTextureManager, final TextureOptions pTextureOptions, final VertexBufferObjectManager pVertexBufferObjectManager, final ITMXTilePropertiesListener pTMXTilePropertyListener) {
		this.mAssetManager = pAssetManager;
		this.mTextureManager = pTextureManager;
		this.mTextureOptions = pTextureOptions;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		this.mTMXTilePropertyListener = pTMXTilePropertyListener;
	}

	public TMXTiledMap getTMXTiledMap() {
		return this.mTMXTiledMap;
	}

	private static <T> T getLast(final ArrayList<T> pList) {
		return pList.get(pList.size() - 1);
	}

	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
		if(pLocalName.equals("tile")) {
			this.mInTile = true;
			if(this.mInTileset) {
				// A tile without an id gets id 0 in this stub, where AndEngine's parser throws for
				// the missing attribute.
				this.mLastTileSetTileID = SAXUtils.getIntAttribute(pAttributes, "id", 0);
			}
		} else if(pLocalName.equals("property")) {
			// Only object and tileset-tile properties are kept here; AndEngine's parser also keeps
			// properties of the map and of layers, which this stub drops.
			if(this.mInObject) {
				getLast(getLast(this.mTMXTiledMap.getTMXObjectGroups()).getTMXObjects()).addTMXObjectProperty(new TMXObjectProperty(pAttributes));
			} else if(this.mInTileset && this.mInTile) {
				getLast(this.mTMXTiledMap.getTMXTileSets()).addTMXTileProperty(this.mLastTileSetTileID, new TMXTileProperty(pAttributes));
			}
		} else if(pLocalName.equals("layer")) {
			this.mTMXTiledMap.addTMXLayer(new TMXLayer(this.mTMXTiledMap, pAttributes, this.mVertexBufferObjectManager));
		} else if(pLocalName.equals("data")) {
			this.mInData = true;
			final String encoding = pAttributes.getValue("", "encoding");
			// AndEngine's parser reads base64 data, plain or gzip/zlib compressed; this stub
			// throws for any encoding but csv, a missing encoding included.
			if(!"csv".equals(encoding)) {
				throw new TMXParseException("Only <data encoding=\"csv\"> is read, not: " + encoding);
			}
			this.mStringBuilder.setLength(0);
		} else if(pLocalName.equals("objectgroup")) {
			this.mTMXTiledMap.addTMXObjectGroup(new TMXObjectGroup(pAttributes));
		} else if(pLocalName.equals("object")) {
			this.mInObject = true;
			getLast(this.mTMXTiledMap.getTMXObjectGroups()).addTMXObject(new TMXObject(pAttributes));
		}
	}

	@Override
	public void characters(final char[] pCharacters, final int pStart, final int pLength) {
		if(this.mInData) {
			this.mStringBuilder.append(pCharacters, pStart, pLength);
		}
	}

	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {
		if(pLocalName.equals("map")) {
			this.mInMap = false;
		} else if(pLocalName.equals("tileset")) {
			this.mInTileset = false;
		} else if(pLocalName.equals("image")) {
			this.mInImage = false;
		} else if(pLocalName.equals("tile")) {
			this.mInTile = false;
		} else if(pLocalName.equals("data")) {
			getLast(this.mTMXTiledMap.getTMXLayers()).initializeTMXTilesFromCSV(this.mStringBuilder.toString(), this.mTMXTilePropertyListener);
			this.mInData = false;
		} else if(pLocalName.equals("object")) {
			this.mInObject = false;
		}
	}
}
