// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Holds the scene, the camera and the managers. BaseGameActivity drives it from the main looper:
 * {@link #onTickUpdate(float)} for each frame runs {@link #onUpdate(float)} on the update thread, a
 * thread of its own, under the engine lock, and waits for it to end. {@link #onTouch(View, MotionEvent)}
 * queues each touch for the next update, as AndEngine's touch controller does; so what the update
 * posts with runOnUiThread reaches the main looper after the update, as on a device.
 */
public class Engine implements View.OnTouchListener {
	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private Scene mScene;
	private final EngineLock mEngineLock = new EngineLock();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final ExecutorService mUpdateThread = Executors.newSingleThreadExecutor(pRunnable -> {
		final Thread thread = new Thread(pRunnable, "UpdateThread");
		thread.setDaemon(true);
		return thread;
	});

	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager;
	private final SoundManager mSoundManager;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mCamera = pEngineOptions.getCamera();
		this.mMusicManager = pEngineOptions.getAudioOptions().needsMusic() ? new MusicManager() : null;
		this.mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public EngineOptions getEngineOptions() { return this.mEngineOptions; }
	public Camera getCamera() { return this.mCamera; }
	public Scene getScene() { return this.mScene; }
	public void setScene(final Scene pScene) { this.mScene = pScene; }
	public EngineLock getEngineLock() { return this.mEngineLock; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return this.mVertexBufferObjectManager; }
	public TextureManager getTextureManager() { return this.mTextureManager; }
	public FontManager getFontManager() { return this.mFontManager; }

	/** @throws IllegalStateException unless the EngineOptions' audio options need music, as in AndEngine. */
	public MusicManager getMusicManager() throws IllegalStateException {
		if(this.mMusicManager == null) {
			throw new IllegalStateException("To enable the MusicManager, check the EngineOptions!");
		}
		return this.mMusicManager;
	}

	/** @throws IllegalStateException unless the EngineOptions' audio options need sound, as in AndEngine. */
	public SoundManager getSoundManager() throws IllegalStateException {
		if(this.mSoundManager == null) {
			throw new IllegalStateException("To enable the SoundManager, check the EngineOptions!");
		}
		return this.mSoundManager;
	}

	/** Runs pRunnable at the start of the next update. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized(this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/** One frame on the update thread; returns when it has ended, throwing what it threw. */
	public void onTickUpdate(final float pSecondsElapsed) {
		try {
			this.mUpdateThread.submit(() -> this.onUpdate(pSecondsElapsed)).get();
		} catch(final ExecutionException e) {
			if(e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw (RuntimeException) e.getCause();
		} catch(final InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** One frame: the queued runnables (touches among them), the camera (and its HUD), then the scene. */
	public void onUpdate(final float pSecondsElapsed) {
		this.mEngineLock.lock();
		try {
			final ArrayList<Runnable> runnables;
			synchronized(this.mUpdateThreadRunnables) {
				runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
				this.mUpdateThreadRunnables.clear();
			}
			for(final Runnable runnable : runnables) {
				runnable.run();
			}
			this.mCamera.onUpdate(pSecondsElapsed);
			if(this.mScene != null) {
				this.mScene.onUpdate(pSecondsElapsed);
			}
		} finally {
			this.mEngineLock.unlock();
		}
	}

	/**
	 * Turns a view's MotionEvent into TouchEvents (one per pointer that changed; every pointer on
	 * ACTION_MOVE), from view pixels (y downwards) to scene coordinates: the view shows what the camera
	 * shows. A view of size 0 (not laid out) counts as being the camera's size in pixels. They run in
	 * the next update, on a copy of the event.
	 */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int surfaceWidth = (pView.getWidth() > 0) ? pView.getWidth() : Math.round(this.mCamera.getCameraSceneWidth());
		final int surfaceHeight = (pView.getHeight() > 0) ? pView.getHeight() : Math.round(this.mCamera.getCameraSceneHeight());
		final MotionEvent motionEvent = MotionEvent.obtain(pMotionEvent);
		this.runOnUpdateThread(() -> this.onHandleMotionEvent(motionEvent, surfaceWidth, surfaceHeight));
		return true;
	}

	private void onHandleMotionEvent(final MotionEvent pMotionEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		final boolean multiTouch = this.mEngineOptions.getTouchOptions().needsMultiTouch();
		final int action = pMotionEvent.getActionMasked();
		switch(action) {
			case MotionEvent.ACTION_POINTER_DOWN:
			case MotionEvent.ACTION_POINTER_UP:
				if(multiTouch) {
					this.onTouchEvent(pMotionEvent, pMotionEvent.getActionIndex(), (action == MotionEvent.ACTION_POINTER_DOWN) ? TouchEvent.ACTION_DOWN : TouchEvent.ACTION_UP, pSurfaceWidth, pSurfaceHeight);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				for(int i = 0; i < (multiTouch ? pMotionEvent.getPointerCount() : 1); i++) {
					this.onTouchEvent(pMotionEvent, i, TouchEvent.ACTION_MOVE, pSurfaceWidth, pSurfaceHeight);
				}
				break;
			default:
				this.onTouchEvent(pMotionEvent, pMotionEvent.getActionIndex(), action, pSurfaceWidth, pSurfaceHeight);
		}
	}

	/** The HUD first (in camera coordinates), then the scene. */
	private boolean onTouchEvent(final MotionEvent pMotionEvent, final int pPointerIndex, final int pAction, final int pSurfaceWidth, final int pSurfaceHeight) {
		final int pointerID = this.mEngineOptions.getTouchOptions().needsMultiTouch() ? pMotionEvent.getPointerId(pPointerIndex) : 0;
		final TouchEvent touchEvent = TouchEvent.obtain(pMotionEvent.getX(pPointerIndex), pMotionEvent.getY(pPointerIndex), pAction, pointerID, pMotionEvent);
		this.mEngineLock.lock();
		try {
			this.mCamera.convertSurfaceTouchEventToSceneTouchEvent(touchEvent, pSurfaceWidth, pSurfaceHeight);
			if(this.mCamera.hasHUD() && this.mCamera.getHUD().onSceneTouchEvent(touchEvent)) {
				return true;
			}
			return this.mScene != null && this.mScene.onSceneTouchEvent(touchEvent);
		} finally {
			this.mEngineLock.unlock();
		}
	}

	public static class EngineLock extends ReentrantLock {
		private static final long serialVersionUID = 1L;
	}
}
