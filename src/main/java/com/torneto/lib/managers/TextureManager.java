/*
 * Loads and caches AndEngine textures, fonts and UI colours for the game's scenes. Regions are
 * kept in two caches keyed by asset path. The textures cache lasts across scene loads. The
 * texturesOnTheFly cache is emptied by clearOnTheFlyTextureAtlas together with the atlases and
 * textures behind it. The getters look in both caches before loading from assets, so each path is
 * loaded once per scene. Every getter reads the caches of the instance held by JustGameActivity,
 * whichever instance it is called on.
 */
package com.torneto.lib.managers;

import android.graphics.Bitmap;
import android.util.Log;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.fonts.GradientFontFactory;
import com.torneto.lib.engine.textureatlas.BitmapTextureAtlasSource;
import com.torneto.lib.facebook.FacebookUser;
import com.torneto.lib.scenes.menus.Loading;
import com.torneto.lib.tools.Textures;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.extension.svg.opengl.texture.atlas.bitmap.SVGBitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.ITextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.adt.color.Color;

public class TextureManager {
	
	/**
	 * Which texture set is current; loadSceneRessources chooses it from the scene type.
	 */
	public enum TextureTypes {
		MENU,
		GAME
	}
	
	 /**
	  * Null until the first scene load, so the first call to either loader always switches.
	  */
	 protected TextureTypes currentTextureType;
	 
	 protected BuildableBitmapTextureAtlas mBuildableGlobalTextureAtlas = null;
	 
	 protected Collection<BuildableBitmapTextureAtlas> mCurrentTextureAtlas;
	 /**
	  * Atlases and plain textures loaded by the getters; clearOnTheFlyTextureAtlas unloads both
	  * and replaces the lists.
	  */
	 protected Collection<ITextureAtlas> mOnTheFlyTextureAtlas;
	 protected Collection<ITexture> mOnTheFlyTextures;
	 
	 public Font mNormalFont,mMenuFont;
	
	 public BitmapTextureAtlas mSplashBitmapTextureAtlas;
	 public TiledTextureRegion splashTextureRegion=null;
	 
	 /**
	  * textures holds regions kept across scene loads, such as Facebook pictures; texturesOnTheFly
	  * holds regions dropped on each scene load.
	  */
	 protected Textures textures= new Textures();
	 protected Textures texturesOnTheFly = new Textures();
		
	 /**
	  * Sets the factory base paths so callers give image paths relative to gfx/ and font paths
	  * relative to font/.
	  */
	 public TextureManager() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SVGBitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		GradientFontFactory.setAssetBasePath("font/");
		
		mCurrentTextureAtlas = new ArrayList<BuildableBitmapTextureAtlas>();
		mOnTheFlyTextureAtlas = new ArrayList<ITextureAtlas>();
		mOnTheFlyTextures = new ArrayList<ITexture>();
	}

	
	/**
	 * Clearing comes first, so regions fetched for the previous scene are unloaded. MAINGAME and
	 * ARENA take game textures; every other scene type takes menu textures.
	 */
	public static void loadSceneRessources(SceneManager.SceneType sceneToLoad, Loading loadingPage) {
		 
		// clear previous scene textures
		JustGameActivity.getTexturemanager().clearOnTheFlyTextureAtlas();
		
		if (sceneToLoad.compareTo(SceneManager.SceneType.MAINGAME)==0 || sceneToLoad.compareTo(SceneManager.SceneType.ARENA)==0){
				JustGameActivity.getTexturemanager().loadGameSceneTextures();
		}else{
				JustGameActivity.getTexturemanager().loadMenuSceneTextures();
		}
	}
	
	/**
	 * Only records the texture type, and does nothing when menu textures are already current.
	 */
	public void loadMenuSceneTextures() {
		if(currentTextureType != TextureTypes.MENU){
					
			currentTextureType = TextureTypes.MENU;
								
		}
	}
	
	protected void additionnalMenuSceneTextures(BuildableBitmapTextureAtlas mBuildableTextureAtlas){}
	
	public void loadGameSceneTextures() {

		if(currentTextureType != TextureTypes.GAME){
			
			
			currentTextureType = TextureTypes.GAME;
			
			
		}
		
	}
	
	/**
	 * Uses a 256 by 256 atlas.
	 */
	public ITextureRegion getTexture(String code){
		return getTexture(code,256);
	}

	/**
	 * Looks in textures, then texturesOnTheFly, and otherwise loads the asset into a new square
	 * atlas of atlasSize and caches it in the on-the-fly set. An SVG path is rendered at atlasSize
	 * by atlasSize and packed with the BlackPawn builder; any other image is placed at 0,0. Any
	 * exception is logged and null is returned.
	 */
	public ITextureRegion getTexture(String code, int atlasSize){
		ITextureRegion texture= null;
		if(JustGameActivity.getTexturemanager().textures.containsKey(code)){
			texture= JustGameActivity.getTexturemanager().textures.get(code);
		}else if(JustGameActivity.getTexturemanager().texturesOnTheFly.containsKey(code)){
			texture= JustGameActivity.getTexturemanager().texturesOnTheFly.get(code);
		}else{
			if(code.endsWith("svg")){
				try {
					final BuildableBitmapTextureAtlas mBuildable = new BuildableBitmapTextureAtlas(JustGameActivity.get().getTextureManager(), atlasSize, atlasSize, BitmapTextureFormat.RGBA_8888,TextureOptions.BILINEAR);
					
					final ITextureRegion region = SVGBitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildable, JustGameActivity.get(), code,atlasSize,atlasSize);
					
					// Build must come before load so the rendered SVG is packed into the atlas
					// before it is uploaded.
					mBuildable.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
					mBuildable.load();
					JustGameActivity.getTexturemanager().texturesOnTheFly.put(code, region);
					
					// Tracked so clearOnTheFlyTextureAtlas unloads it on the next scene load.
					JustGameActivity.getTexturemanager().mOnTheFlyTextureAtlas.add(mBuildable);
					
					texture= JustGameActivity.getTexturemanager().texturesOnTheFly.get(code);
					
					
					
					
				} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
					Log.e("MipMip - load textures", e.getMessage());
				}
				catch (Exception e) {
					Log.e("MipMip - load textures", e.getMessage());
				}
			
			}else{
				try {
					final BitmapTextureAtlas mBuildable = new BitmapTextureAtlas(JustGameActivity.get().getTextureManager(), atlasSize, atlasSize, BitmapTextureFormat.RGBA_8888,TextureOptions.BILINEAR);
					
					JustGameActivity.getTexturemanager().texturesOnTheFly.put(code, BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBuildable, JustGameActivity.get(), code, 0, 0));
					
					mBuildable.load();
					
					JustGameActivity.getTexturemanager().mOnTheFlyTextureAtlas.add(mBuildable);
					
					texture= JustGameActivity.getTexturemanager().texturesOnTheFly.get(code);
					
				} catch (Exception e) {
					Log.e("MipMip - load textures", e.getMessage());
				}
					
			}
		}
		return texture;
	}
	
	
	/**
	 * Like the SVG branch of getTexture, but the atlas is width by height and the region is split
	 * into colums by row tiles, e.g. 512 by 128 with 4 and 1 gives four 128 by 128 tiles. A code
	 * already cached as a plain region would fail the cast here.
	 */
	public ITiledTextureRegion getSVGTiledTexture(String code,int width,int height, int colums, int row){
		ITiledTextureRegion texture= null;
		if(JustGameActivity.getTexturemanager().textures.containsKey(code)){
			texture= (ITiledTextureRegion)JustGameActivity.getTexturemanager().textures.get(code);
		}else if(JustGameActivity.getTexturemanager().texturesOnTheFly.containsKey(code)){
			texture= (ITiledTextureRegion)JustGameActivity.getTexturemanager().texturesOnTheFly.get(code);
		}else{
			try {
			final BuildableBitmapTextureAtlas mBuildable = new BuildableBitmapTextureAtlas(JustGameActivity.get().getTextureManager(), width, height, BitmapTextureFormat.RGBA_8888,TextureOptions.BILINEAR);
			mBuildable.setNotLoadedToHardware();
			
			final ITiledTextureRegion region = SVGBitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mBuildable, JustGameActivity.get(), code, width, height,colums,row);
			
			
			mBuildable.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
			mBuildable.load();
			JustGameActivity.getTexturemanager().texturesOnTheFly.put(code, region);
			
			JustGameActivity.getTexturemanager().mOnTheFlyTextureAtlas.add(mBuildable);
			
			 texture= (ITiledTextureRegion)JustGameActivity.getTexturemanager().texturesOnTheFly.get(code);
			
			
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Log.e("MipMip - load textures", e.getMessage());
		}
		catch (Exception e) {
			Log.e("MipMip - load textures", e.getMessage());
		}
		}
		return texture;
	}
	
	/**
	 * Loads the image as one texture and splits it evenly into colums by row tiles. The gfx/
	 * prefix is added here because the factory base paths set in the constructor do not apply to
	 * AssetBitmapTexture. Only IOException is caught.
	 */
	public ITiledTextureRegion getTiledTexture(String code,int colums, int row){
		ITiledTextureRegion texture= null;
		if(JustGameActivity.getTexturemanager().textures.containsKey(code)){
			texture= (ITiledTextureRegion)JustGameActivity.getTexturemanager().textures.get(code);
		}else if(JustGameActivity.getTexturemanager().texturesOnTheFly.containsKey(code)){
			texture= (ITiledTextureRegion)JustGameActivity.getTexturemanager().texturesOnTheFly.get(code);
		}else{
			try {
				final AssetBitmapTexture mTexture = new AssetBitmapTexture(JustGameActivity.get().getTextureManager(), JustGameActivity.get().getAssets(), "gfx/" + code, TextureOptions.BILINEAR);
				
				mTexture.load();
				
				// Tracked so clearOnTheFlyTextureAtlas can unload it.
				JustGameActivity.getTexturemanager().mOnTheFlyTextures.add(mTexture);
				
				JustGameActivity.getTexturemanager().texturesOnTheFly.put(code, TextureRegionFactory.extractTiledFromTexture(mTexture,colums,row));
				
				 texture= (ITiledTextureRegion)JustGameActivity.getTexturemanager().texturesOnTheFly.get(code);
				
				
				
				
				
			} catch (IOException e) {
				Log.e("MipMip - load textures", e.getMessage());
			}
		}
		return texture;
	}
	
	/**
	 * Same as getTiledTexture but with NEAREST filtering, so pixels are not blended when scaled.
	 */
	public ITiledTextureRegion getNearestTiledTexture(String code,int colums, int row){
		ITiledTextureRegion texture= null;
		if(JustGameActivity.getTexturemanager().textures.containsKey(code)){
			texture= (ITiledTextureRegion)JustGameActivity.getTexturemanager().textures.get(code);
		}else if(JustGameActivity.getTexturemanager().texturesOnTheFly.containsKey(code)){
			texture= (ITiledTextureRegion)JustGameActivity.getTexturemanager().texturesOnTheFly.get(code);
		}else{
			try {
				final AssetBitmapTexture mTexture = new AssetBitmapTexture(JustGameActivity.get().getTextureManager(), JustGameActivity.get().getAssets(), "gfx/" + code, TextureOptions.NEAREST);
				
				mTexture.load();
				
				JustGameActivity.getTexturemanager().mOnTheFlyTextures.add(mTexture);
				
				JustGameActivity.getTexturemanager().texturesOnTheFly.put(code, TextureRegionFactory.extractTiledFromTexture(mTexture,colums,row));
				
				 texture= (ITiledTextureRegion)JustGameActivity.getTexturemanager().texturesOnTheFly.get(code);
				
				
				
				
				
			} catch (IOException e) {
				Log.e("MipMip - load textures", e.getMessage());
			}
		}
		return texture;
	}
	
	/**
	 * The key is "fb", then the user id, then "pic" or "text", e.g. id 42 with userPicture true
	 * gives fb42pic. These regions go into the lasting textures cache, so they survive scene
	 * loads. If the bitmap is null and nothing is cached, the egg image is returned through
	 * getTexture instead.
	 */
	public ITextureRegion getFacebookTextureRegion(FacebookUser user, boolean userPicture){
		String token = "fb"+user.id;
        
        if (userPicture){ 
        	token=token+"pic";
        }
        else{
        	token=token+"text";
        }
        
        Bitmap userPic = null;
        
        if (userPicture==true)
        	userPic = user.userPic;
        else
        	userPic = user.userTextPic;

        ITextureRegion userPicRegion = null;
        
        if (JustGameActivity.getTexturemanager().textures.containsKey(token)){
        	userPicRegion = JustGameActivity.getTexturemanager().textures.get(token);
        }else if (userPic != null){
			BitmapTextureAtlasSource source = new BitmapTextureAtlasSource(userPic);
			// Atlas sized exactly to the bitmap, with the bitmap placed at 0,0.
			BitmapTextureAtlas texture = new BitmapTextureAtlas(JustGameActivity.get().getTextureManager(),userPic.getWidth(),userPic.getHeight(),TextureOptions.BILINEAR);
			texture.addTextureAtlasSource(source, 0, 0);
			texture.load();
			userPicRegion = TextureRegionFactory.createFromSource(texture, source, 0, 0);
			JustGameActivity.getTexturemanager().textures.put(token, userPicRegion);
		}
        
        if (userPicRegion==null){
        	userPicRegion = JustGameActivity.getTexturemanager().getTexture("objects/egg.png");
        }
        
        return userPicRegion;
	}
		
	/**
	 * Loads splash.png as a single 1 by 1 tiled region at 0,0 of a 256 by 256 atlas; the region is
	 * added before load so it is present when the atlas uploads.
	 */
	public void loadSplashSceneResources(){
		mSplashBitmapTextureAtlas = new BitmapTextureAtlas(JustGameActivity.get().getTextureManager(), 256,256);
	    splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mSplashBitmapTextureAtlas, JustGameActivity.get(), "splash.png", 0, 0,1,1);
	    mSplashBitmapTextureAtlas.load();
	}
	
	public void loadGlobalSceneTextures() {
		
	}
	
	/**
	 * Builds two stroke fonts from LuckiestGuy.ttf: mNormalFont with size 35 on a 256 by 256
	 * atlas, and mMenuFont with size 45 and three gradient colours on a 300 by 300 atlas. Each
	 * font is loaded right after it is created.
	 */
	public void loadGameSceneFonts() {
		final BitmapTextureAtlas mFontATexture = new BitmapTextureAtlas(JustGameActivity.get().getTextureManager(), 256,256, TextureOptions.BILINEAR);    
        mNormalFont = GradientFontFactory.createStrokeFromAsset(JustGameActivity.get().getFontManager(), mFontATexture, JustGameActivity.get().getAssets(), "LuckiestGuy.ttf", 35, true, new Color[]{new Color(0, 0, 0), new Color(0.3f, 0.3f, 0.3f)}, 2, Color.WHITE);
        mNormalFont.load();
        
        final BitmapTextureAtlas mFontGTexture = new BitmapTextureAtlas(JustGameActivity.get().getTextureManager(), 300,300, TextureOptions.BILINEAR);    
        mMenuFont = GradientFontFactory.createStrokeFromAsset(JustGameActivity.get().getFontManager(), mFontGTexture, JustGameActivity.get().getAssets(), "LuckiestGuy.ttf", 45, true, new Color[]{new Color(1, 1, 1), new Color(0.3f, 0.7f, 1f), new Color(0.3f, 0.3f, 0.6f)}, 2, new Color(0, 0, 0.4f));
        mMenuFont.load();
	}


	/**
	 * Clears the sources of each tracked atlas, then starts a new empty list.
	 */
	public void clearCurrentTextureAtlas() {
		for (BuildableBitmapTextureAtlas mTextureAtlas : mCurrentTextureAtlas){
			mTextureAtlas.clearTextureAtlasSources();
		}
		mCurrentTextureAtlas = new ArrayList<BuildableBitmapTextureAtlas>();
	}
	
	/**
	 * Unloads every on-the-fly atlas and texture, empties both lists and replaces the
	 * texturesOnTheFly cache, so regions handed out earlier must be fetched again. The lasting
	 * textures cache is left as it is.
	 */
	public void clearOnTheFlyTextureAtlas() {
		for (ITextureAtlas mTextureAtlas : mOnTheFlyTextureAtlas){
			mTextureAtlas.clearTextureAtlasSources();
			mTextureAtlas.unload();
		}
		mOnTheFlyTextureAtlas = new ArrayList<ITextureAtlas>();
		
		for (ITexture mTexture : mOnTheFlyTextures){
			mTexture.unload();
		}
		mOnTheFlyTextures = new ArrayList<ITexture>();
		texturesOnTheFly.clear();
		texturesOnTheFly = new Textures();
	}


	/**
	 * Returns null here, so callers must handle having no dialog animation.
	 */
	public IEntityModifier getDialogAnimation() {
		return null;
	}


	/**
	 * Colours are RGBA from 0 to 1, and each call returns a new instance that callers may change.
	 * The social bar is half-transparent black and the footer bar is opaque black.
	 */
	public org.andengine.util.adt.color.Color getFooterSocialBarColor() {
		return new org.andengine.util.adt.color.Color(0f,0f,0f,.5f);
	}


	public org.andengine.util.adt.color.Color getFooterBarColor() {
		return new org.andengine.util.adt.color.Color(0f,0f,0f,1f);
	}

	/**
	 * Light yellow for the selected footer item, white for an unselected one.
	 */
	public org.andengine.util.adt.color.Color getSelectedFooterColor() {
		return new org.andengine.util.adt.color.Color(1f,1f,.3f,1f);
	}


	public org.andengine.util.adt.color.Color getUnselectedFooterColor() {
		return new org.andengine.util.adt.color.Color(1f,1f,1f,1f);
	}

	
}
