/*
 * Base activity that sets up the AndEngine engine and then leads the startup. It stores itself and
 * builds a portrait 720x1280 camera with multitouch. Next it builds the managers through the
 * subclass and starts the ad and reward services. It then shows the splash scene and moves on to
 * the title. The managers are process-wide statics that the rest of the code reaches through the
 * static getters. The Google Play Games client is built on the first sign-in request and reused
 * after that. Ads reduce to a visibility flag that decides the banner height.
 */
package com.torneto.lib;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.KeyEvent;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.tapjoy.TapjoyConnect;
import com.torneto.jellymonsters.camera.SmoothCameraEx;
import com.torneto.lib.managers.AnimatorManager;
import com.torneto.lib.managers.DatabaseManager;
import com.torneto.lib.managers.GamelogicManager;
import com.torneto.lib.managers.LevelManager;
import com.torneto.lib.managers.MusicManager;
import com.torneto.lib.managers.PlayerManager;
import com.torneto.lib.managers.SceneManager;
import com.torneto.lib.managers.ScoreManager;
import com.torneto.lib.managers.SocialManager;
import com.torneto.lib.managers.StoreManager;
import com.torneto.lib.managers.TextureManager;
import com.torneto.lib.scenes.menus.Loading;
import com.vungle.sdk.VunglePub;

import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The library's activity: engine, camera, managers and the glue to the online services.
 * The game extends it and makes its own managers in createManagers().
 */
public abstract class JustGameActivity extends BaseGameActivity {

	/**
	 * This is the logical screen in camera pixels. A display 1080 pixels wide gives
	 * deviceWidthRatio = 1080 / 720 = 1.5.
	 */
	protected static final int WIDTH = 720, HEIGHT = 1280;
	/**
	 * Only RC_SIGN_IN is handled in onActivityResult. Results for the other codes go to
	 * StoreManager.handleActivityResult and then to super.
	 */
	protected static final int RC_ACHIEVEMENTS = 5001, RC_LEADERBOARDS = 5002, RC_SIGN_IN = 5003;

	/**
	 * This is set in onCreateEngineOptions. getPackage, getScene and isLowEndDevice dereference
	 * it, so they need that call to have run.
	 */
	private static JustGameActivity instance;

	/**
	 * These stay null until createManagers runs in onCreateResources, which is why onResume,
	 * onKeyDown and onDestroy check the fields they use.
	 */
	protected static TextureManager texturemanager;
	protected static MusicManager musicmanager;
	protected static PlayerManager playermanager;
	protected static SceneManager scenemanager;
	protected static DatabaseManager databasemanager;
	protected static LevelManager levelmanager;
	protected static ScoreManager scoremanager;
	protected static AnimatorManager animatormanager;
	protected static SocialManager socialmanager;
	protected static GamelogicManager gamelogicmanager;
	protected static StoreManager storemanager;

	public SmoothCameraEx mCamera;
	/**
	 * These keep the value 1 until onCreateResources measures the display.
	 */
	public float deviceWidthRatio = 1, deviceHeightRatio = 1;

	/**
	 * This is null until beginUserInitiatedSignIn builds it, so reconnectClients and isSignedIn
	 * check it first.
	 */
	protected GoogleApiClient mApiClient;
	protected boolean adVisible = true;

	// Switches, as the released game sets them
	public static boolean isGoogleGameEnabled()	{ return true; }
	public static boolean isInterstitialEnabled()	{ return false; }
	public static boolean isTapJoyEnabled()		{ return true; }
	public static boolean isAnalyticsEnabled()	{ return true; }
	public static boolean isDevMode()			{ return false; }
	public static boolean isAMultiLevelGame()	{ return true; }
	public static boolean hasMusicEnabled()		{ return true; }

	public static JustGameActivity get()		{ return instance; }
	public static int getWidth()				{ return WIDTH; }
	public static int getHeight()				{ return HEIGHT; }
	public static String getTag()				{ return "JellyMonsters"; }
	public static String getName()				{ return "Jelly Monsters"; }
	public static String getPackage()			{ return instance.getPackageName(); }
	public static String getDatabaseName()		{ return "jellymonsters.db"; }
	public static int getDatabaseVersion()		{ return 5; }
	public static Scene getScene()				{ return instance.getEngine().getScene(); }

	public static TextureManager getTexturemanager()		{ return texturemanager; }
	public static MusicManager getMusicmanager()			{ return musicmanager; }
	public static PlayerManager getPlayermanager()			{ return playermanager; }
	public static SceneManager getScenemanager()			{ return scenemanager; }
	public static DatabaseManager getDatabasemanager()		{ return databasemanager; }
	public static LevelManager getLevelmanager()			{ return levelmanager; }
	public static ScoreManager getScoremanager()			{ return scoremanager; }
	public static AnimatorManager getAnimatormanager()		{ return animatormanager; }
	public static SocialManager getSocialmanager()			{ return socialmanager; }
	public static GamelogicManager getGamelogicmanager()	{ return gamelogicmanager; }
	public static StoreManager getStoremanager()			{ return storemanager; }

	/** Makes the managers, in an order that lets their constructors run. */
	protected abstract void createManagers();

	/** Builds the scene that Loading asks for. */
	public abstract Scene createScene(SceneManager.SceneType type);

	@Override
	public EngineOptions onCreateEngineOptions() {
		// This is stored first so that the static getters and the later engine callbacks can reach
		// this activity.
		instance = this;
		// The camera starts at the same speeds that PinchDragScene.camSetMax restores: 1000 on
		// each axis and a zoom change of 1.
		mCamera = new SmoothCameraEx(0, 0, WIDTH, HEIGHT, 1000, 1000, 1f);
		// RatioResolutionPolicy keeps the 720:1280 aspect ratio on any display.
		final EngineOptions options = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(WIDTH, HEIGHT), mCamera);
		options.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		// Multitouch is needed for two-finger pinch zoom.
		options.getTouchOptions().setNeedsMultiTouch(true);
		return options;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		deviceWidthRatio = getResources().getDisplayMetrics().widthPixels / (float) WIDTH;
		deviceHeightRatio = getResources().getDisplayMetrics().heightPixels / (float) HEIGHT;
		// The managers must exist before the Tapjoy setup below, which hands storemanager over as
		// the points notifier. They must also exist before onCreateScene uses texturemanager and
		// scenemanager.
		createManagers();
		VunglePub.init(this, getPackageName());
		if (isTapJoyEnabled()) {
			TapjoyConnect.requestTapjoyConnect(this, "jellymonsters", "jellymonsters");
			TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(storemanager);
		}
		// Signalling completion lets the engine go on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		// The splash resources are loaded before the splash scene is built from them.
		texturemanager.loadSplashSceneResources();
		pOnCreateSceneCallback.onCreateSceneFinished(scenemanager.createSplashScene());
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		scenemanager.loadGameSceneResources();
		// The game resources are loaded before the switch to the title scene.
		scenemanager.setCurrentScene(SceneManager.SceneType.TITLE);
		pOnPopulateSceneCallback.onPopulateSceneFinished();
		// opened from one of our notifications: do what it offers
		if (getIntent().getBooleanExtra(NotifyMessage.EXTRA_ISNOTIF, false))
			new NotifyMessage(getIntent().getExtras());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On this path storemanager can still be null, because the managers are only made in
		// onCreateResources; in that case the points query is skipped.
		if (isTapJoyEnabled() && storemanager != null)
			TapjoyConnect.getTapjoyConnectInstance().getTapPoints(storemanager);
	}

	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Only the key-down of Back is taken, and only once the scene manager exists. Returning
		// true consumes the key, so the default Back handling does not run; other keys fall
		// through to super.
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN && scenemanager != null) {
			// on the update thread, as the touches go
			runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					scenemanager.goBack();
				}
			});
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// the sign-in prompt: signed in there, the client connects again
		if (requestCode == RC_SIGN_IN) {
			// Any other result, such as a cancelled prompt, leaves the client unconnected.
			if (resultCode == RESULT_OK) mApiClient.connect();
		} else if (!StoreManager.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// The store manager is released before the activity's own teardown.
		if (storemanager != null) storemanager.onDestroy();
		super.onDestroy();
	}

	public void leaveApp() {
		finish();
	}

	public static boolean isLowEndDevice() {
		// This uses the system's low-RAM flag and does not measure memory.
		return ((ActivityManager) instance.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice();
	}

	// ------------- Google Play Games

	public GoogleApiClient getApiClient() {
		return mApiClient;
	}

	public boolean isSignedIn() {
		return mApiClient != null && mApiClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		// The client is built once and kept, with both the Games and AppState APIs; later calls
		// only connect again.
		if (mApiClient == null)
			mApiClient = new GoogleApiClient.Builder(this).addApi(Games.API).addApi(AppStateManager.API)
					.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
						@Override
						public void onConnected(Bundle pConnectionHint) {
							socialmanager.onSignInSuccessed();
						}
						@Override
						public void onConnectionSuspended(int pCause) {
							// A suspended connection is reported to the social manager as a
							// sign-out.
							socialmanager.onSignOutSuccessed();
						}
					}).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
						@Override
						public void onConnectionFailed(ConnectionResult pResult) {
							// a player not signed in yet: the sign-in prompt
							if (pResult.hasResolution()) {
								try {
									// The prompt's result comes back to onActivityResult under
									// RC_SIGN_IN, which connects again on success.
									pResult.startResolutionForResult(JustGameActivity.this, RC_SIGN_IN);
								} catch (IntentSender.SendIntentException e) {
									// If the prompt cannot be started, the client simply tries to
									// connect again.
									mApiClient.connect();
								}
							}
						}
					}).build();
		mApiClient.connect();
	}

	public void reconnectClients() {
		if (mApiClient == null) return;
		mApiClient.disconnect();
		// The sign-out is reported at once. The new connection reports a sign-in through
		// onConnected when it succeeds.
		socialmanager.onSignOutSuccessed();
		mApiClient.connect();
	}

	public void onShowAchievementsRequested() {
		// When the player is not signed in, this only starts the sign-in; the achievements screen
		// is not opened afterwards.
		if (isSignedIn()) startActivityForResult(Games.Achievements.getAchievementsIntent(mApiClient), RC_ACHIEVEMENTS);
		else beginUserInitiatedSignIn();
	}

	public void onShowLeaderboardsRequested() {
		// Unlike achievements, nothing happens here when the player is not signed in.
		if (isSignedIn()) startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(mApiClient), RC_LEADERBOARDS);
	}

	// ------------- Ads (no ad network here: a banner is only a flag)

	public void loadAd() {}

	public void setAdVisibile() {
		adVisible = true;
	}

	public void setAdInVisibile() {
		adVisible = false;
	}

	public int getAdHeight() {
		// The banner takes 100 pixels only while it is visible and the no-ads setting is off. For
		// example, after setAdInVisibile, or with no-ads on, the height is 0.
		return adVisible && !playermanager.getOnOffPref(PlayerManager.SETTINGS_NOADS) ? 100 : 0;
	}

	public void addInterstitial(Loading loading) {}

	public void showInterstitial() {}
}
