// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;

/**
 * The part of the scene that the screen shows: x from getXMin() to getXMax(), y (upwards) from getYMin()
 * to getYMax(). It can chase an entity and stay within bounds, and carries the HUD. Each engine update
 * calls {@link #onUpdate(float)}: the HUD is updated and the chased entity centred.
 */
public class Camera {
	protected float mXMin, mXMax, mYMin, mYMax;
	protected boolean mBoundsEnabled;
	protected float mBoundsXMin, mBoundsXMax, mBoundsYMin, mBoundsYMax;
	protected IEntity mChaseEntity;
	protected HUD mHUD;

	/** @param pX, pY the bottom-left corner. */
	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mXMax = pX + pWidth;
		this.mYMin = pY;
		this.mYMax = pY + pHeight;
	}

	public float getXMin() { return this.mXMin; }
	public float getXMax() { return this.mXMax; }
	public float getYMin() { return this.mYMin; }
	public float getYMax() { return this.mYMax; }
	/** The width of the scene that is shown. */
	public float getWidth() { return this.getXMax() - this.getXMin(); }
	public float getHeight() { return this.getYMax() - this.getYMin(); }
	/** The camera's own size (unzoomed): the size of a camera scene and of the HUD. */
	public float getCameraSceneWidth() { return this.mXMax - this.mXMin; }
	public float getCameraSceneHeight() { return this.mYMax - this.mYMin; }
	public float getCenterX() { return (this.mXMin + this.mXMax) * 0.5f; }
	public float getCenterY() { return (this.mYMin + this.mYMax) * 0.5f; }

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - this.getCenterX();
		final float dY = pCenterY - this.getCenterY();
		this.mXMin += dX;
		this.mXMax += dX;
		this.mYMin += dY;
		this.mYMax += dY;
		if(this.mBoundsEnabled) {
			this.ensureInBounds();
		}
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) { this.mBoundsEnabled = pBoundsEnabled; }

	/** Moves the centre so that the view stays within the bounds (centred on them when the view is larger). */
	protected void ensureInBounds() {
		final float halfWidth = this.getWidth() * 0.5f;
		final float halfHeight = this.getHeight() * 0.5f;
		final float centerX = (this.mBoundsXMax - this.mBoundsXMin < this.getWidth()) ? (this.mBoundsXMin + this.mBoundsXMax) * 0.5f : MathUtils.bringToBounds(this.mBoundsXMin + halfWidth, this.mBoundsXMax - halfWidth, this.getCenterX());
		final float centerY = (this.mBoundsYMax - this.mBoundsYMin < this.getHeight()) ? (this.mBoundsYMin + this.mBoundsYMax) * 0.5f : MathUtils.bringToBounds(this.mBoundsYMin + halfHeight, this.mBoundsYMax - halfHeight, this.getCenterY());
		final float dX = centerX - this.getCenterX();
		final float dY = centerY - this.getCenterY();
		this.mXMin += dX;
		this.mXMax += dX;
		this.mYMin += dY;
		this.mYMax += dY;
	}

	public IEntity getChaseEntity() { return this.mChaseEntity; }
	public void setChaseEntity(final IEntity pChaseEntity) { this.mChaseEntity = pChaseEntity; }

	public void updateChaseEntity() {
		if(this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.setCenter(center[0], center[1]);
		}
	}

	public boolean hasHUD() { return this.mHUD != null; }
	public HUD getHUD() { return this.mHUD; }

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
		if(pHUD != null) {
			pHUD.setCamera(this);
		}
	}

	public void onUpdate(final float pSecondsElapsed) {
		if(this.mHUD != null) {
			this.mHUD.onUpdate(pSecondsElapsed);
		}
		this.updateChaseEntity();
	}

	// Touch coordinates

	/** Surface (view) pixels, y downwards, to scene coordinates: the surface shows getXMin()..getXMax() and getYMin()..getYMax(). */
	public void convertSurfaceTouchEventToSceneTouchEvent(final TouchEvent pSurfaceTouchEvent, final int pSurfaceWidth, final int pSurfaceHeight) {
		final float relativeX = pSurfaceTouchEvent.getX() / pSurfaceWidth;
		final float relativeY = 1 - pSurfaceTouchEvent.getY() / pSurfaceHeight;
		pSurfaceTouchEvent.set(this.getXMin() + relativeX * this.getWidth(), this.getYMin() + relativeY * this.getHeight());
	}

	/** Scene coordinates to camera-scene coordinates (the screen, unscrolled and unzoomed, in camera pixels). */
	public void convertSceneTouchEventToCameraSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		pSceneTouchEvent.set((pSceneTouchEvent.getX() - this.getXMin()) / this.getWidth() * this.getCameraSceneWidth(), (pSceneTouchEvent.getY() - this.getYMin()) / this.getHeight() * this.getCameraSceneHeight());
	}

	public void convertCameraSceneTouchEventToSceneTouchEvent(final TouchEvent pCameraSceneTouchEvent) {
		pCameraSceneTouchEvent.set(this.getXMin() + pCameraSceneTouchEvent.getX() / this.getCameraSceneWidth() * this.getWidth(), this.getYMin() + pCameraSceneTouchEvent.getY() / this.getCameraSceneHeight() * this.getHeight());
	}
}
