// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

/** A ScrollDetector on the surface (view) coordinates of the touch's MotionEvent: pixels, y downwards. */
public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}

	public SurfaceScrollDetector(final float pTriggerScrollMinimumDistance, final IScrollDetectorListener pScrollDetectorListener) {
		super(pTriggerScrollMinimumDistance, pScrollDetectorListener);
	}

	@Override protected float getX(final TouchEvent pTouchEvent) { return pTouchEvent.getMotionEvent().getX(); }
	@Override protected float getY(final TouchEvent pTouchEvent) { return pTouchEvent.getMotionEvent().getY(); }
}
