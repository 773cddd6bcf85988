// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.engine.camera;

/** A camera that zooms around its centre: at zoom factor 2 it shows half the width and half the height. */
public class ZoomCamera extends Camera {
	protected float mZoomFactor = 1;

	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public float getZoomFactor() { return this.mZoomFactor; }

	public void setZoomFactor(final float pZoomFactor) {
		this.mZoomFactor = pZoomFactor;
		if(this.mBoundsEnabled) {
			this.ensureInBounds();
		}
	}

	@Override public float getXMin() { return this.getCenterX() - (this.getCenterX() - this.mXMin) / this.mZoomFactor; }
	@Override public float getXMax() { return this.getCenterX() + (this.mXMax - this.getCenterX()) / this.mZoomFactor; }
	@Override public float getYMin() { return this.getCenterY() - (this.getCenterY() - this.mYMin) / this.mZoomFactor; }
	@Override public float getYMax() { return this.getCenterY() + (this.mYMax - this.getCenterY()) / this.mZoomFactor; }
}
