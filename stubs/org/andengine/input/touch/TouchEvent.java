// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene (or camera-scene) coordinates; a new one per touch, so keeping it is safe. */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;
	public static final int INVALID_POINTER_ID = -1;

	protected float mX;
	protected float mY;
	protected int mAction;
	protected int mPointerID;
	protected MotionEvent mMotionEvent;

	public static TouchEvent obtain(final float pX, final float pY, final int pAction, final int pPointerID, final MotionEvent pMotionEvent) {
		final TouchEvent touchEvent = new TouchEvent();
		touchEvent.set(pX, pY);
		touchEvent.mAction = pAction;
		touchEvent.mPointerID = pPointerID;
		touchEvent.mMotionEvent = pMotionEvent;
		return touchEvent;
	}

	public float getX() { return this.mX; }
	public float getY() { return this.mY; }

	public void set(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public int getAction() { return this.mAction; }
	public int getPointerID() { return this.mPointerID; }
	/** The surface (view) event, in view pixels with y downwards. */
	public MotionEvent getMotionEvent() { return this.mMotionEvent; }

	public boolean isActionDown() { return this.mAction == TouchEvent.ACTION_DOWN; }
	public boolean isActionUp() { return this.mAction == TouchEvent.ACTION_UP; }
	public boolean isActionCancel() { return this.mAction == TouchEvent.ACTION_CANCEL; }
}
