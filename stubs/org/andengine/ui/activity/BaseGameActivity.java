// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * The AndEngine activity. onCreate: mEngine = onCreateEngine(onCreateEngineOptions()), the options'
 * fullscreen and orientation, then the content view (a RenderSurfaceView whose touches go to the engine). The first onResume creates the game, as
 * AndEngine does once its surface exists: onCreateResources, onCreateScene (the scene becomes the
 * engine's), onPopulateScene, each when the previous one calls its callback back.
 * While resumed, the main looper runs a frame about every 1/60 s: mEngine.onTickUpdate(seconds since the
 * last frame, by SystemClock.uptimeMillis), an update on the engine's update thread that the frame waits
 * for, so the game moves when the main looper's clock does.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected static final long UPDATE_INTERVAL_MILLISECONDS = 1000 / 60;

	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private long mLastUpdateMillis;
	private final Handler mUpdateHandler = new Handler(Looper.getMainLooper());
	private final Runnable mUpdateRunnable = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			BaseGameActivity.this.mEngine.onTickUpdate((now - BaseGameActivity.this.mLastUpdateMillis) / 1000f);
			BaseGameActivity.this.mLastUpdateMillis = now;
			BaseGameActivity.this.mUpdateHandler.postDelayed(this, BaseGameActivity.UPDATE_INTERVAL_MILLISECONDS);
		}
	};

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.applyEngineOptions(this.mEngine.getEngineOptions());
		this.onSetContentView();
	}

	/** Fullscreen without a title bar, if asked, and the screen orientation. */
	private void applyEngineOptions(final EngineOptions pEngineOptions) {
		if(pEngineOptions.isFullscreen()) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		switch(pEngineOptions.getScreenOrientation()) {
			case LANDSCAPE_FIXED:
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case LANDSCAPE_SENSOR:
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				break;
			case PORTRAIT_FIXED:
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case PORTRAIT_SENSOR:
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
				break;
		}
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		this.setContentView(this.mRenderSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(!this.mGameCreated) {
			this.mGameCreated = true;
			this.onCreateGame();
		}
		this.mLastUpdateMillis = SystemClock.uptimeMillis();
		this.mUpdateHandler.postDelayed(this.mUpdateRunnable, BaseGameActivity.UPDATE_INTERVAL_MILLISECONDS);
	}

	@Override
	protected void onPause() {
		this.mUpdateHandler.removeCallbacks(this.mUpdateRunnable);
		super.onPause();
	}

	private void onCreateGame() {
		final OnPopulateSceneCallback onPopulateSceneCallback = new OnPopulateSceneCallback() {
			@Override
			public void onPopulateSceneFinished() { }
		};
		final OnCreateSceneCallback onCreateSceneCallback = new OnCreateSceneCallback() {
			@Override
			public void onCreateSceneFinished(final Scene pScene) {
				BaseGameActivity.this.mEngine.setScene(pScene);
				try {
					BaseGameActivity.this.onPopulateScene(pScene, onPopulateSceneCallback);
				} catch(final IOException e) {
					throw new IllegalStateException("onPopulateScene failed.", e);
				}
			}
		};
		final OnCreateResourcesCallback onCreateResourcesCallback = new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				try {
					BaseGameActivity.this.onCreateScene(onCreateSceneCallback);
				} catch(final IOException e) {
					throw new IllegalStateException("onCreateScene failed.", e);
				}
			}
		};
		this.mEngine.getEngineLock().lock();
		try {
			this.onCreateResources(onCreateResourcesCallback);
		} catch(final IOException e) {
			throw new IllegalStateException("onCreateResources failed.", e);
		} finally {
			this.mEngine.getEngineLock().unlock();
		}
	}

	public Engine getEngine() { return this.mEngine; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mEngine.getVertexBufferObjectManager(); }
	public TextureManager getTextureManager() { return this.mEngine.getTextureManager(); }
	public FontManager getFontManager() { return this.mEngine.getFontManager(); }

	/** Runs pRunnable at the start of the next engine update. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mEngine.runOnUpdateThread(pRunnable);
	}
}
