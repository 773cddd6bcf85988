/*
 * Loads TMX tile maps through this package's TMXParser. A caller can pass an array of textures
 * created beforehand, and the tileset images are then taken from that array instead of from
 * assets. The constructor builds one namespace-aware SAX reader, and every load call reuses it,
 * installing a fresh parser as its content handler each time. loadFromAssetWithPreloadedTextures
 * opens an asset and delegates to load, which parses the stream and returns the map.
 */
package com.torneto.jellymonsters.TMX;

import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXProperties;
import org.andengine.extension.tmx.TMXTile;
import org.andengine.extension.tmx.TMXTileProperty;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class TMXLoader extends org.andengine.extension.tmx.TMXLoader {

	SAXParserFactory spf;
	SAXParser sp;
	XMLReader xr;
	
	public TMXLoader(AssetManager pAssetManager, TextureManager pTextureManager,
			TextureOptions pTextureOptions,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pAssetManager, pTextureManager, pTextureOptions, pVertexBufferObjectManager);
		try {
			spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			sp = spf.newSAXParser();
			xr = sp.getXMLReader();
		} catch (SAXException | ParserConfigurationException e) {
		}
	}
		
	public TMXTiledMap loadFromAssetWithPreloadedTextures(final String pAssetPath, ITexture[] pTextures) throws TMXLoadException {
		// try-with-resources closes the asset stream once parsing returns or throws, and an
		// IOException from opening or closing is rethrown as TMXLoadException naming the path.
		try (final InputStream in = this.mAssetManager.open(pAssetPath)) {
			return load(in, pTextures);
		} catch (final IOException e) {
			throw new TMXLoadException("Could not load TMXTiledMap from asset: " + pAssetPath, e);
		}
	}
	
	public TMXTiledMap load(final InputStream pInputStream, ITexture[] pPreloadedTextures) throws TMXLoadException {
		
		try {
			/* Create a new TMXParser. */
			final TMXParser tmxParser = new TMXParser(this.mAssetManager, this.mTextureManager, this.mTextureOptions, this.mVertexBufferObjectManager, new ITMXTilePropertiesListener() {
				// Tile properties are not acted on; this empty listener only fills the parser
				// constructor's argument.
				@Override
				public void onTMXTileWithPropertiesCreated(final org.andengine.extension.tmx.TMXTiledMap pTMXTiledMap, final TMXLayer pTMXLayer, final TMXTile pTMXTile, final TMXProperties<TMXTileProperty> pTMXTileProperties) {}
			});
			
			// With a non-null array the parser skips each image element's asset source and takes
			// textures from the array in order, one per image element.
			if (pPreloadedTextures!=null)
			{
				tmxParser.setIgnoreTexture(true);
				tmxParser.setPreloadedTextures(pPreloadedTextures);
			}
			
			// The shared reader must receive this call's parser before parse, replacing the
			// handler left by an earlier load.
			xr.setContentHandler(tmxParser);

			/* Parse the XML-data. */
			xr.parse(new InputSource(new BufferedInputStream(pInputStream)));

			return tmxParser.getTMXTiledMap();
		} 
		catch (final SAXException e) {
			throw new TMXLoadException(e);
		} 
		catch (final IOException e) {
			throw new TMXLoadException(e);
		}
	}
}
