/*
 * Extends the engine's SAX TMX parser so that map and inline tileset elements create this
 * package's TMXTiledMap and TMXTileSet types. Tileset images can come from a caller-supplied
 * texture array instead of assets. Polyline and polygon points attach to the most recent object,
 * while ellipse, terraintypes and terrain elements are skipped at both start and end. Every other
 * element goes to the superclass, which fills the inherited map and state flags. setIgnoreTexture
 * and setPreloadedTextures must be called before parsing, and getTMXTiledMap is read afterwards.
 */
package com.torneto.jellymonsters.TMX;

import android.content.res.AssetManager;

import java.util.ArrayList;

import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TSXLoader;
import org.andengine.extension.tmx.util.exception.TMXParseException;
import org.andengine.extension.tmx.util.exception.TSXLoadException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TMXParser  extends org.andengine.extension.tmx.TMXParser {
	
	private boolean mIgnoreTexture = false;
	private ITexture[] mPreloadedTextures =null ;
	/**
	 * Index of the next preloaded texture; it advances once per image element and is reset to 0 by
	 * setPreloadedTextures.
	 */
	private int mTextureCounter = 0;
	
	public void setIgnoreTexture(boolean pIgnoreTexture) {
		this.mIgnoreTexture = pIgnoreTexture;
	}
	
	public void setPreloadedTextures(ITexture[] pPreloadedTextures) {
		this.mPreloadedTextures = pPreloadedTextures;
		mTextureCounter = 0;
	}

	public TMXParser(AssetManager pAssetManager, TextureManager pTextureManager,
			TextureOptions pTextureOptions,
			VertexBufferObjectManager pVertexBufferObjectManager,
			org.andengine.extension.tmx.TMXLoader.ITMXTilePropertiesListener pTMXTilePropertyListener) {
		super(pAssetManager, pTextureManager, pTextureOptions,
				pVertexBufferObjectManager, pTMXTilePropertyListener);
	}
	
	@Override
	public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
		if(pLocalName.equals("map")){
			this.mInMap = true;
			// Creating the local subclass here is what lets getTMXTiledMap cast the inherited
			// field back to this package's type.
			mTMXTiledMap = new TMXTiledMap(pAttributes);
		}else if(pLocalName.equals("tileset")){
			this.mInTileset = true;
			
			// A source attribute means the tileset is defined in a separate TSX asset, loaded with
			// its firstgid offset (default 1) rather than from this element's own attributes.
			final String tsxTileSetSource = pAttributes.getValue("", "source");
			
			final org.andengine.extension.tmx.TMXTileSet tmxTileSet;
			if(tsxTileSetSource == null) {
				tmxTileSet = new TMXTileSet(pAttributes, this.mTextureOptions);
			} else {
				try {
					final int firstGlobalTileID = SAXUtils.getIntAttribute(pAttributes, "firstgid", 1);
					final TSXLoader tsxLoader = new TSXLoader(this.mAssetManager, this.mTextureManager, this.mTextureOptions);
					tmxTileSet = tsxLoader.loadFromAsset(firstGlobalTileID, tsxTileSetSource);
				} catch (final TSXLoadException e) {
					throw new TMXParseException("Failed to load TMXTileSet from source: " + tsxTileSetSource, e);
				}
			}
			this.mTMXTiledMap.addTMXTileSet(tmxTileSet);
		}else if(pLocalName.equals("image")){
			this.mInImage = true;
			
			// An image element belongs to the tileset added most recently, so it is always applied
			// to the last entry of the list.
			final ArrayList<org.andengine.extension.tmx.TMXTileSet> tmxTileSets = this.mTMXTiledMap.getTMXTileSets();
			// In preloaded mode textures are consumed in document order: the first image element
			// takes index 0, the second index 1, and so on. The array therefore needs one entry
			// per image element, and the cast needs that last tileset to be the local TMXTileSet
			// type.
			if (!mIgnoreTexture)
			{
				tmxTileSets.get(tmxTileSets.size() - 1).setImageSource(this.mAssetManager, this.mTextureManager, pAttributes);
			}
			else
			{    
	            ((TMXTileSet) tmxTileSets.get(tmxTileSets.size() - 1)). setImageSource(this.mPreloadedTextures[mTextureCounter++]);
			}
		}else if(pLocalName.equals("polyline")){
			// Points are recorded only while inside an object element, and they go to the last
			// object of the last object group, the one whose start tag came most recently.
			if(this.mInObject){
				final ArrayList<TMXObjectGroup> tmxObjectGroups = this.mTMXTiledMap.getTMXObjectGroups();
				final TMXObjectGroup lastTMXObjectGroup = tmxObjectGroups.get(tmxObjectGroups.size() - 1);
				final ArrayList<TMXObject> tmxObjects = lastTMXObjectGroup.getTMXObjects();
				final TMXObject lastTMXObject = tmxObjects.get(tmxObjects.size() - 1);
				lastTMXObject.setPoints(pAttributes.getValue("points"));
			}
		}else if(pLocalName.equals("polygon")){
			// Handled exactly like polyline; the points attribute string is passed on unparsed.
			if(this.mInObject){
				final ArrayList<TMXObjectGroup> tmxObjectGroups = this.mTMXTiledMap.getTMXObjectGroups();
				final TMXObjectGroup lastTMXObjectGroup = tmxObjectGroups.get(tmxObjectGroups.size() - 1);
				final ArrayList<TMXObject> tmxObjects = lastTMXObjectGroup.getTMXObjects();
				final TMXObject lastTMXObject = tmxObjects.get(tmxObjects.size() - 1);
				lastTMXObject.setPoints(pAttributes.getValue("points"));
			}
		}else if(pLocalName.equals("ellipse")){
		}else if(pLocalName.equals("terraintypes")){
		}else if(pLocalName.equals("terrain")){
		}else{
			super.startElement(pUri, pLocalName, pQualifiedName, pAttributes);
		}
	}
	
	@Override
	public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) throws SAXException {
		// These end tags are dropped because their start tags were handled here or skipped, so the
		// superclass never saw those elements open.
		if(pLocalName.equals("polyline")){
		}else if(pLocalName.equals("ellipse")){
		}else if(pLocalName.equals("polygon")){
		}else if(pLocalName.equals("terraintypes")){
		}else if(pLocalName.equals("terrain")){
		}else{
			super.endElement(pUri, pLocalName, pQualifiedName);
		}
	}
	
	@Override
	public TMXTiledMap getTMXTiledMap() {
		// The cast holds once a map element has been parsed, because startElement always creates
		// the local type for it.
		return (TMXTiledMap) this.mTMXTiledMap;
	}
}
