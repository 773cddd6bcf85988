package com.torneto.jellymonsters.scene.menus;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.camera.SmoothCameraEx;
import com.torneto.lib.scenes.GameLevel;

import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;

/**
 * A level whose camera the player drags with one finger (the ScrollDetector callbacks)
 * and zooms with two (pinch), between ZOOM_MIN and ZOOM_MAX.
 */
public abstract class PinchDragScene extends GameLevel implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener {

	protected float ZOOM_MIN = 0.4f;
	protected float ZOOM_MAX = 1f;
	protected float ZOOM_AUTOMIN = 0.43f;
	protected float ZOOM_AUTOMAX = 0.9f;

	protected SurfaceScrollDetector mScrollDetector;
	protected boolean isDrag = false;
	protected boolean isPinch = false;
	protected boolean isPause = false;
	protected boolean hasMoved = false;
	/** false: this touch neither drags nor pinches (a jelly or a canon took it) */
	public boolean isGestureOn = true;

	// pinch: fingers 0 and 1, in camera pixels from the camera center
	private final boolean[] mDown = new boolean[2];
	private final float[] mTouchX = new float[2];
	private final float[] mTouchY = new float[2];
	private float mPinchDistance;
	private float mPinchZoom;

	public PinchDragScene() {
		super();
		mScrollDetector = new SurfaceScrollDetector(this);
		setOnSceneTouchListener(this);
		camSetMax();
	}

	/*------------------------------------
	 * CAMERA
	 *------------------------------------*/

	/**
	 * Zooms the camera smoothly
	 */
	protected void zoomCam(float finalZoom) {
		camSetMax();
		GameActivity.get().mCamera.setZoomFactor(clampZoom(finalZoom));
	}

	/**
	 * The camera follows at its normal speeds
	 */
	protected void camSetMax() {
		GameActivity.get().mCamera.setMaxVelocityX(1000);
		GameActivity.get().mCamera.setMaxVelocityY(1000);
		GameActivity.get().mCamera.setMaxZoomFactorChange(1f);
	}

	/**
	 * The camera follows the player's fingers at once
	 */
	protected void camFreeMax() {
		GameActivity.get().mCamera.setMaxVelocityX(100000);
		GameActivity.get().mCamera.setMaxVelocityY(100000);
		GameActivity.get().mCamera.setMaxZoomFactorChange(100);
	}

	/**
	 * The camera stays within these bounds (pixels)
	 */
	protected void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		GameActivity.get().mCamera.setBounds(pXMin, pYMin, pXMax, pYMax);
		GameActivity.get().mCamera.setBoundsEnabled(true);
	}

	protected float clampZoom(float zoom) {
		return Math.max(ZOOM_MIN, Math.min(ZOOM_MAX, zoom));
	}

	/*------------------------------------
	 * PAUSE
	 *------------------------------------*/

	/**
	 * A paused level neither updates nor takes touches (a dialog is over it)
	 */
	public void setPause(boolean pause) {
		isPause = pause;
		setIgnoreUpdate(pause);
	}

	/*------------------------------------
	 * TOUCH
	 *------------------------------------*/

	/**
	 * @return true while the player drags or pinches
	 */
	public boolean userDoGesture() {
		return isDrag || isPinch;
	}

	/**
	 * @return true if the player has dragged or pinched since the touch began
	 */
	public boolean playerMoveCam() {
		return hasMoved || userDoGesture();
	}

	public void toggleGesture(boolean on) {
		isGestureOn = on;
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if (isPause)
			return false;
		// a new touch: the gestures are on, unless what is touched turns them off
		if (pSceneTouchEvent.getPointerID() == 0 && pSceneTouchEvent.isActionDown()) {
			isGestureOn = true;
			hasMoved = false;
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		final int pointer = pSceneTouchEvent.getPointerID();
		if (pointer < 2)
			pinch(pointer, pSceneTouchEvent);
		// one finger drags, the end of a touch always reaches the detector
		if (pointer == 0 && (isGestureOn && !isPinch || pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()))
			mScrollDetector.onTouchEvent(pSceneTouchEvent);
		if (userDoGesture())
			hasMoved = true;
		return true;
	}

	private void pinch(final int pointer, final TouchEvent pSceneTouchEvent) {
		final SmoothCameraEx camera = GameActivity.get().mCamera;
		mTouchX[pointer] = (pSceneTouchEvent.getX() - camera.getCenterX()) * camera.getZoomFactor();
		mTouchY[pointer] = (pSceneTouchEvent.getY() - camera.getCenterY()) * camera.getZoomFactor();
		switch (pSceneTouchEvent.getAction()) {
		case TouchEvent.ACTION_DOWN:
			mDown[pointer] = true;
			if (isGestureOn && mDown[0] && mDown[1]) {
				isPinch = true;
				mPinchDistance = pinchDistance();
				mPinchZoom = camera.getZoomFactor();
			}
			break;
		case TouchEvent.ACTION_MOVE:
			if (isPinch && mPinchDistance > 0)
				camera.setZoomFactorDirect(clampZoom(mPinchZoom * pinchDistance() / mPinchDistance));
			break;
		default:
			mDown[pointer] = false;
			isPinch = false;
		}
	}

	private float pinchDistance() {
		return (float) Math.hypot(mTouchX[1] - mTouchX[0], mTouchY[1] - mTouchY[0]);
	}
}
