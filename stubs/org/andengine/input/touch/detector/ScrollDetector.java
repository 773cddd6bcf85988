// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/**
 * Follows one pointer from ACTION_DOWN: once it has moved more than the trigger distance on an axis,
 * onScrollStarted, then onScroll for each move and onScrollFinished on ACTION_UP/CANCEL, each with the
 * distance since the previous call.
 */
public class ScrollDetector extends BaseDetector {
	protected static final float TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 10;

	protected final float mTriggerScrollMinimumDistance;
	protected final IScrollDetectorListener mScrollDetectorListener;
	private int mPointerID = TouchEvent.INVALID_POINTER_ID;
	private boolean mTriggering;
	private float mLastX, mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this(ScrollDetector.TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT, pScrollDetectorListener);
	}

	public ScrollDetector(final float pTriggerScrollMinimumDistance, final IScrollDetectorListener pScrollDetectorListener) {
		this.mTriggerScrollMinimumDistance = pTriggerScrollMinimumDistance;
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	@Override
	protected boolean onManagedTouchEvent(final TouchEvent pTouchEvent) {
		final float touchX = this.getX(pTouchEvent);
		final float touchY = this.getY(pTouchEvent);
		final int pointerID = pTouchEvent.getPointerID();
		switch(pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				if(this.mPointerID == TouchEvent.INVALID_POINTER_ID) {
					this.mPointerID = pointerID;
					this.mTriggering = false;
					this.mLastX = touchX;
					this.mLastY = touchY;
					return true;
				} else if(this.mPointerID != pointerID || pTouchEvent.isActionDown()) {
					return false;
				}
				final float distanceX = touchX - this.mLastX;
				final float distanceY = touchY - this.mLastY;
				if(this.mTriggering || Math.abs(distanceX) > this.mTriggerScrollMinimumDistance || Math.abs(distanceY) > this.mTriggerScrollMinimumDistance) {
					if(this.mTriggering) {
						this.mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
					} else {
						this.mTriggering = true;
						this.mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
					}
					this.mLastX = touchX;
					this.mLastY = touchY;
				}
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if(this.mPointerID == pointerID) {
					if(this.mTriggering) {
						this.mScrollDetectorListener.onScrollFinished(this, pointerID, touchX - this.mLastX, touchY - this.mLastY);
					}
					this.mPointerID = TouchEvent.INVALID_POINTER_ID;
				}
				return true;
			default:
				return false;
		}
	}

	protected float getX(final TouchEvent pTouchEvent) { return pTouchEvent.getX(); }
	protected float getY(final TouchEvent pTouchEvent) { return pTouchEvent.getY(); }

	public static interface IScrollDetectorListener {
		public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);
		public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);
		public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);
	}
}
