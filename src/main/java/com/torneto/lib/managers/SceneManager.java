/*
 * Handles scene changes for the game. It builds the splash scene, loads the shared fonts, textures
 * and gradient backdrop, and swaps the engine's scene through a Loading scene. setCurrentScene
 * shows a fresh Loading scene, tears down the old scene and asks Loading to load the target.
 * switchToScene installs a finished scene, drops the loading scene, records the current type and
 * tells the HUD. goBack and afterMenuItemClicked turn the back key and menu item IDs into these
 * transitions, child dialogs or Android intents.
 */
package com.torneto.lib.managers;

import static com.torneto.lib.JustGameActivity.get;
import static com.torneto.lib.JustGameActivity.getHeight;
import static com.torneto.lib.JustGameActivity.getLevelmanager;
import static com.torneto.lib.JustGameActivity.getName;
import static com.torneto.lib.JustGameActivity.getScene;
import static com.torneto.lib.JustGameActivity.getScenemanager;
import static com.torneto.lib.JustGameActivity.getSocialmanager;
import static com.torneto.lib.JustGameActivity.getTexturemanager;
import static com.torneto.lib.JustGameActivity.getWidth;
import static com.torneto.lib.JustGameActivity.isGoogleGameEnabled;
import static com.torneto.lib.tools.Tools.getText;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.scenes.GameAbout;
import com.torneto.lib.scenes.GameLevel;
import com.torneto.lib.scenes.GameSoon;
import com.torneto.lib.scenes.hud.MyHUD;
import com.torneto.lib.scenes.menus.Loading;
import com.torneto.lib.scenes.menus.MenuLevelEnding;
import com.torneto.lib.scenes.menus.TextDialog;

import org.andengine.entity.primitive.Gradient;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;

public class SceneManager{
	public MyHUD hud;
	private Scene splashScene;
	private SceneType currentScene;
	private SceneType previousScene;
	private Loading loadingScene;
	public Gradient gradiantBackground;

	
	/**
	 * The HUD is built and attached to the camera here, so hud is never null when switchToScene
	 * calls hud.switchSceneType.
	 */
	public SceneManager() {
		prepareHud();
	}

	protected void prepareHud(){
		hud = new MyHUD();
		get().mCamera.setHUD(hud);
	}

	public void loadGameSceneResources()
	{
		// Positions are centre-based, so a gradient centred at half width and half height with
		// full width and height covers the whole screen.
		gradiantBackground = new Gradient(getWidth()*0.5f, getHeight()*0.5f, (float)getWidth(), (float)getHeight(), get().getVertexBufferObjectManager());
	 	gradiantBackground.setGradient(0.5f, 0f, 0.8f, 0.1f, 1f, 0.3f, 1f, 1f, 0f, 1f);
	 	gradiantBackground.setGradientDitherEnabled(true);
	 	
	 	getTexturemanager().loadGameSceneFonts();
	 	// charge les resources globales
	 	getTexturemanager().loadGlobalSceneTextures();
	 	// charge les resources du menu 
		getTexturemanager().loadMenuSceneTextures();
	}
	
	public SceneType getCurrentScene(){
		return currentScene;
	}
	public void setCurrentScene(SceneType scene){
		// currentScene is not changed here, only in switchToScene or setLoadingSceneType. If
		// previousScene already equals the current type it is reset to null, so with previous
		// TITLE and current TITLE, previousScene becomes null.
		if (previousScene != getCurrentScene()) previousScene = getCurrentScene();
		else previousScene = null;
		// save previous scene
		Scene previous = get().getEngine().getScene();
		loadingScene = new Loading();
		get().getEngine().setScene(loadingScene);
			
		// The old scene is cleared and disposed only after the engine has switched to the loading
		// scene, so the engine is never left showing a disposed scene.
		previous.clearTouchAreas();
		previous.clearChildScene();
		previous.clearUpdateHandlers();
		previous.detachSelf();
		previous.dispose();
		
		
		boolean autoredirect = true;
		// autoredirect is false only for MAINGAME and ARENA. Every other type is loaded with true.
		if (scene == SceneType.MAINGAME || scene == SceneType.ARENA) autoredirect = false;
		loadingScene.load(scene, autoredirect);
	}
	
	public void setLoadingSceneType(){
		currentScene = SceneType.LOADING;
	}
	
	public void onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY){

	}
	

	
	public void switchToScene(SceneType scene, Scene generatedScene)
	{
		get().getEngine().setScene(generatedScene);
		// The loading scene is disposed only after the new scene is set on the engine. It is
		// nulled so a later switch does not dispose it twice.
		if (loadingScene != null) {
			loadingScene.dispose();
			loadingScene = null;
		}	
		currentScene = scene;
		hud.switchSceneType(scene);
	}
	
	
	public enum SceneType {
	    SPLASH,
	    TITLE,
	    MAINGAME,
	    ARENA,
	    LEVELCHOICE,
	    LEVELENDING,
	    LEVELPAUSE,
	    INGAMEHELP,
	    STORY,
	    EVOLVE,
	    REWARD,
	    SETTINGS,
	    WORLDCHOICE,
	    LOADING,
	    STORE,
	    MULTIPLAYER,
	    TESTS;
	}
	
	
	/**
	 * Returns true when the back press was handled. It returns false only when there is no scene
	 * or type yet.
	 */
	public boolean goBack(){
		if (getScene() == null || currentScene == null) return false;
		
		// Back presses are swallowed while loading.
		if (getCurrentScene() == SceneType.LOADING) return true;
				
		if (getScene().hasChildScene())
		{
			// One level of child scene is closed per press, the deepest first. A MenuLevelEnding
			// child is kept open, but the press still counts as handled.
			if (getScene().getChildScene().hasChildScene()) getScene().getChildScene().clearChildScene();
			else if (!(getScene().getChildScene() instanceof MenuLevelEnding)) getScene().clearChildScene();
						
			return true;
		}
		else {
			if (currentScene == SceneType.TITLE) {
				get().leaveApp();
				return true;
			}
			// LEVELCHOICE steps back to WORLDCHOICE. Any type not listed returns to TITLE, and
			// SPLASH ignores the press.
			switch (currentScene){
			case SPLASH:
				return true;
			case LOADING:
				return true;
			case MAINGAME:
			case ARENA:
				// lance la page de pause
				if (getScene() instanceof GameLevel) ((GameLevel)getScene()).showMenu();
				return true;
			case TITLE:
				return false;
			case LEVELCHOICE:
				setCurrentScene(SceneType.WORLDCHOICE);
				return true;
			default:
				setCurrentScene(SceneType.TITLE);
				return true;
			}
		}
	}
	
	
	public Scene createSplashScene()
	{
		splashScene = new Scene();
		// White background with the splash sprite centred on screen.
		splashScene.setBackground(new Background(1,1,1));
		final Sprite splash = new Sprite(getWidth() * 0.5f, getHeight()*0.5f, getTexturemanager().splashTextureRegion, get().getVertexBufferObjectManager());
		splash.setPosition(getWidth() * 0.5f, getHeight()*0.5f);
		splashScene.attachChild(splash);			
		
		return splashScene;
	}
	
	
	/**
	 * Returns true for every ID listed, including the ones whose case does nothing. Any other ID
	 * returns false.
	 */
	public boolean afterMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY){
		boolean clicked = false;
		
		switch (pMenuItem.getID()){
		
		case -1:
			final GameSoon soon = new GameSoon();
			// In AndEngine the flags are modal draw, update and touch. The parent keeps drawing
			// but stops updating and receiving touches while the child is shown.
			getScene().setChildScene(soon, false, true, true);
			clicked = true;
			break;
		case 10000: // back button
			// revenir en arrière
			getScenemanager().goBack();
			clicked = true;
			break;
		case BaseMenuScene.MENU_QUIT:
			getScenemanager().goBack();
			clicked = true;
			break;
		case BaseMenuScene.MENU_PLAY:
			// level suivant
			if (getScenemanager().getCurrentScene() == SceneType.MAINGAME && getLevelmanager().setNextlevel())
				getScenemanager().setCurrentScene(SceneType.MAINGAME);
			else getScenemanager().setCurrentScene(SceneType.WORLDCHOICE);
			clicked = true;
			break;	
		case BaseMenuScene.MENU_HOME:
			// Home from a level goes to the world choice, and from any other scene to the title.
			if (getScene() instanceof GameLevel) getScenemanager().setCurrentScene(SceneType.WORLDCHOICE);
			else getScenemanager().setCurrentScene(SceneType.TITLE);
			clicked = true;
			break;	
		case BaseMenuScene.MENU_ABOUT:
			final GameAbout about = new GameAbout();
			getScene().setChildScene(about, false, true, true);
			clicked = true;
			break;	
		case BaseMenuScene.MENU_STORY:
			getScenemanager().setCurrentScene(SceneType.STORY);
			clicked = true;
			break;	
		case BaseMenuScene.MENU_EVOLVE:
			getScenemanager().setCurrentScene(SceneType.EVOLVE);
			clicked = true;
			break;	
		case BaseMenuScene.MENU_LEVELS:
			getScenemanager().setCurrentScene(SceneType.LEVELCHOICE);
			clicked = true;
			break;	
		
		case BaseMenuScene.MENU_REPLAY:
			getScenemanager().setCurrentScene(SceneType.MAINGAME);
			clicked = true;
			break;	
		case BaseMenuScene.MENU_STORE:
			getScenemanager().setCurrentScene(SceneType.STORE);
			clicked = true;
			break;	
		case BaseMenuScene.MENU_MULTIPLAYER:
			// Multiplayer opens only with a signed-in player (gPlayer non-null). Otherwise a
			// "needgamecenter" dialog is shown over the current scene.
			if (getSocialmanager().gPlayer != null) getScenemanager().setCurrentScene(SceneType.MULTIPLAYER);
			else {
				final TextDialog textdg = new TextDialog("needgamecenter");
				getScene().setChildScene(textdg, false, true, true);
			}
			clicked = true;
			break;	
		case BaseMenuScene.MENU_MULTIPLAYERLEAVE:
			// Returns to the title only when there is no player. With a player, nothing changes
			// here.
			if (getSocialmanager().gPlayer == null)				
				getScenemanager().setCurrentScene(SceneType.TITLE);
			
			clicked = true;
			break;	
		case BaseMenuScene.MENU_OTHERGAMES:
			String uri = "market://search?q=pub:STUDIO";
 
			// Opens a market search through a chooser. rateButtonClicked runs only if
			// startActivity does not throw.
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			
			try {
				get().startActivity(Intent.createChooser(i, getText("Rate")));
				getSocialmanager().rateButtonClicked();
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(get(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
			clicked = true;
			break;	
		case BaseMenuScene.MENU_SETTINGS:
			getScenemanager().setCurrentScene(SceneType.SETTINGS);
			clicked = true;
			break;	
		case BaseMenuScene.MENU_FACEBOOK:
			getSocialmanager().initFaceBook(false);
			clicked = true;
			break;	
		case BaseMenuScene.MENU_GAMECENTER:
			clicked = true;
			break;	
		case BaseMenuScene.MENU_LEADERBOARD:
			// The else binds to the inner if, so with Google games disabled nothing happens at
			// all. With it enabled but no player, the dialog is shown.
			if (isGoogleGameEnabled())
				if (getSocialmanager().gPlayer != null) get().onShowLeaderboardsRequested();
				else {
					final TextDialog textdg = new TextDialog("needgamecenter");
					getScene().setChildScene(textdg, false, true, true);
				}
			clicked = true;
			break;	
		case BaseMenuScene.MENU_ACHIEVEMENTS:
			// With no player, this starts the Google game sign-in instead of showing a dialog.
			if (isGoogleGameEnabled())
				if (getSocialmanager().gPlayer != null) get().onShowAchievementsRequested();
				else {
					getSocialmanager().initGoogleGameCenter();
				}
			clicked = true;
			break;	
		case BaseMenuScene.MENU_FEEDBACK:
			Intent intent = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type asks for apps that handle email. The subject is built from
			// the game name.
			intent.setType("message/rfc822");
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@studio.example"});
			intent.putExtra(Intent.EXTRA_SUBJECT, getName()+" : Feedback !");
			intent.putExtra(Intent.EXTRA_TEXT, "...");
			try {
				get().startActivity(Intent.createChooser(intent, getText("send feedback")));
			} catch (android.content.ActivityNotFoundException ex) {
				Toast.makeText(get(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
			clicked = true;
			break;	
		case BaseMenuScene.MENU_FACEBOOKSHARE:
			
			clicked = true;
			break;	
		}
		return clicked;
	}
}
