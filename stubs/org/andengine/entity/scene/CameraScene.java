// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

/**
 * A scene laid out in camera coordinates (0, 0 at the bottom-left of the screen, the camera's size,
 * not scrolled nor zoomed): touches in scene coordinates are converted to it, and back when unhandled.
 */
public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
		this(null);
	}

	public CameraScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void setCamera(final Camera pCamera) { this.mCamera = pCamera; }

	/** The camera's width (or 0 without a camera); the scene's own size stays 0, so it does not move its children. */
	@Override
	public float getWidth() {
		return (this.mCamera == null) ? 0 : this.mCamera.getCameraSceneWidth();
	}

	@Override
	public float getHeight() {
		return (this.mCamera == null) ? 0 : this.mCamera.getCameraSceneHeight();
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mCamera == null) {
			return false;
		}
		this.mCamera.convertSceneTouchEventToCameraSceneTouchEvent(pSceneTouchEvent);
		if(super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		this.mCamera.convertCameraSceneTouchEventToSceneTouchEvent(pSceneTouchEvent);
		return false;
	}

	@Override
	protected boolean onChildSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mChildScene instanceof CameraScene) {
			this.mCamera.convertCameraSceneTouchEventToSceneTouchEvent(pSceneTouchEvent);
			final boolean handled = super.onChildSceneTouchEvent(pSceneTouchEvent);
			this.mCamera.convertSceneTouchEventToCameraSceneTouchEvent(pSceneTouchEvent);
			return handled;
		}
		return super.onChildSceneTouchEvent(pSceneTouchEvent);
	}
}
