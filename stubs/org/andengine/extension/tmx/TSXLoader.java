// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.tmx.util.exception.TSXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/** Reads an external tileset (.tsx asset): `<tileset>`, its `<image>` and its tiles' properties. */
public class TSXLoader {
	private final AssetManager mAssetManager;
	private final TextureManager mTextureManager;
	private final TextureOptions mTextureOptions;

	public TSXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
		this.mAssetManager = pAssetManager;
		this.mTextureManager = pTextureManager;
		this.mTextureOptions = pTextureOptions;
	}

	public TMXTileSet loadFromAsset(final int pFirstGlobalTileID, final String pAssetPath) throws TSXLoadException {
		final TMXTileSet[] tmxTileSet = new TMXTileSet[1];
		try (InputStream in = this.mAssetManager.open(pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				private int mTileID = -1;

				@Override
				public void startElement(final String pUri, final String pLocalName, final String pQualifiedName, final Attributes pAttributes) throws SAXException {
					if(pQualifiedName.equals("tileset")) {
						tmxTileSet[0] = new TMXTileSet(pFirstGlobalTileID, pAttributes, TSXLoader.this.mTextureOptions);
					} else if(pQualifiedName.equals("image")) {
						tmxTileSet[0].setImageSource(TSXLoader.this.mAssetManager, TSXLoader.this.mTextureManager, pAttributes);
					} else if(pQualifiedName.equals("tile")) {
						this.mTileID = Integer.parseInt(pAttributes.getValue("", "id"));
					} else if(pQualifiedName.equals("property") && this.mTileID >= 0) {
						tmxTileSet[0].addTMXTileProperty(this.mTileID, new TMXTileProperty(pAttributes));
					}
				}

				@Override
				public void endElement(final String pUri, final String pLocalName, final String pQualifiedName) {
					if(pQualifiedName.equals("tile")) {
						this.mTileID = -1;
					}
				}
			});
		} catch (final Exception e) {
			throw new TSXLoadException("Could not load TMXTileSet from asset: " + pAssetPath, e);
		}
		return tmxTileSet[0];
	}
}
