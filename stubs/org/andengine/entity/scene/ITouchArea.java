// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	/** @param pX, pY in scene coordinates. */
	public boolean contains(final float pX, final float pY);
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY);
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY);
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
