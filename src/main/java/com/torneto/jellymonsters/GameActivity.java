/*
 * Game-specific activity on top of JustGameActivity. createManagers fills the library's static
 * manager fields with this game's subclasses, and the static getters cast them back so that game
 * code gets the game types. createScene maps scene types to the game's scenes. playIncentive shows
 * a rewarded video and credits the player through the player manager only when the video was
 * watched to its end.
 */
package com.torneto.jellymonsters;

import com.torneto.jellymonsters.managers.AnimatorManager;
import com.torneto.jellymonsters.managers.DatabaseManager;
import com.torneto.jellymonsters.managers.LevelManager;
import com.torneto.jellymonsters.managers.MusicManager;
import com.torneto.jellymonsters.managers.PlayerManager;
import com.torneto.jellymonsters.managers.SceneManager;
import com.torneto.jellymonsters.managers.ScoreManager;
import com.torneto.jellymonsters.managers.SocialManager;
import com.torneto.jellymonsters.managers.TextureManager;
import com.torneto.jellymonsters.objects.UI.VideoItem;
import com.torneto.jellymonsters.scene.game.LevelChoice;
import com.torneto.jellymonsters.scene.game.MainGame;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.managers.GamelogicManager;
import com.vungle.sdk.VunglePub;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;

public class GameActivity extends JustGameActivity {

	public static GameActivity get()							{ return (GameActivity) JustGameActivity.get(); }

	/**
	 * These casts hold only because createManagers assigns this game's subclasses; before
	 * onCreateResources each getter returns null.
	 */
	public static TextureManager getTexturemanager()			{ return (TextureManager) texturemanager; }
	public static MusicManager getMusicmanager()				{ return (MusicManager) musicmanager; }
	public static PlayerManager getPlayermanager()				{ return (PlayerManager) playermanager; }
	public static SceneManager getScenemanager()				{ return (SceneManager) scenemanager; }
	public static LevelManager getLevelmanager()				{ return (LevelManager) levelmanager; }
	public static ScoreManager getScoremanager()				{ return (ScoreManager) scoremanager; }
	public static AnimatorManager getAnimatormanager()			{ return (AnimatorManager) animatormanager; }
	public static SocialManager getSocialmanager()				{ return (SocialManager) socialmanager; }

	@Override
	protected void createManagers() {
		texturemanager = new TextureManager();
		databasemanager = new DatabaseManager(this);
		playermanager = new PlayerManager();
		musicmanager = new MusicManager();
		scenemanager = new SceneManager();
		levelmanager = new LevelManager();
		scoremanager = new ScoreManager();
		animatormanager = new AnimatorManager();
		socialmanager = new SocialManager();
		// The game-logic manager is the library's own class, so there is no cast getter for it
		// here; the store manager is the game's subclass, stored in the library-typed field.
		gamelogicmanager = new GamelogicManager();
		storemanager = new com.torneto.jellymonsters.managers.StoreManager();
	}

	@Override
	public Scene createScene(com.torneto.lib.managers.SceneManager.SceneType type) {
		switch (type) {
		// The world choice and the level choice both use the same LevelChoice scene.
		case WORLDCHOICE:
		case LEVELCHOICE:
			return new LevelChoice();
		case MAINGAME:
			return new MainGame();
		default:
			// Any other type, the title included, gets an empty scene over the scene manager's
			// gradient background, so scenemanager must already exist.
			Scene title = new Scene();
			title.setBackground(new EntityBackground(getScenemanager().gradiantBackground));
			return title;
		}
	}

	/** Plays a rewarded video; once it is watched, grants what the VideoItem offers. */
	public static void playIncentive(final int type) {
		VunglePub.setEventListener(new VunglePub.EventListener() {
			@Override
			public void onVungleView(double watchedSeconds, double videoLength) {
				// A partial view grants nothing: with a 30-second video, 29.5 watched seconds
				// returns here, while 30 grants the reward.
				if (watchedSeconds < videoLength) return;
				// CHOCOLATES adds 3 store coins and LIFE adds one life; any other type grants
				// nothing.
				if (type == VideoItem.CHOCOLATES) getPlayermanager().addStoreCoins(3);
				else if (type == VideoItem.LIFE) getPlayermanager().addLife(1);
			}
			@Override public void onVungleAdStart() {}
			@Override public void onVungleAdEnd() {}
		});
		VunglePub.displayIncentivizedAdvert(true);
	}
}
