// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.engine.camera;

/**
 * setCenter and setZoomFactor only set targets; each update moves the centre towards its target by at
 * most maxVelocity * seconds (per axis) and the zoom by at most maxZoomFactorChange * seconds.
 * The ...Direct setters apply at once.
 */
public class SmoothCamera extends ZoomCamera {
	protected float mMaxVelocityX, mMaxVelocityY, mMaxZoomFactorChange;
	protected float mTargetCenterX, mTargetCenterY, mTargetZoomFactor = 1;

	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.mMaxZoomFactorChange = pMaxZoomFactorChange;
		this.mTargetCenterX = this.getCenterX();
		this.mTargetCenterY = this.getCenterY();
	}

	public void setMaxVelocityX(final float pMaxVelocityX) { this.mMaxVelocityX = pMaxVelocityX; }
	public void setMaxVelocityY(final float pMaxVelocityY) { this.mMaxVelocityY = pMaxVelocityY; }
	public void setMaxZoomFactorChange(final float pMaxZoomFactorChange) { this.mMaxZoomFactorChange = pMaxZoomFactorChange; }

	@Override
	public void setCenter(final float pCenterX, final float pCenterY) {
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		this.mTargetCenterX = pCenterX;
		this.mTargetCenterY = pCenterY;
	}

	/** The camera's own centre move (bounds applied), used by the smooth update. */
	public void superSetCenter(final float pCenterX, final float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
	}

	@Override
	public void setZoomFactor(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
	}

	public void setZoomFactorDirect(final float pZoomFactor) {
		this.mTargetZoomFactor = pZoomFactor;
		super.setZoomFactor(pZoomFactor);
	}

	/** The camera's own zoom change (bounds applied), used by the smooth update. */
	protected void superSetZoomFactor(final float pZoomFactor) {
		super.setZoomFactor(pZoomFactor);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		final float centerX = this.getCenterX();
		final float centerY = this.getCenterY();
		if(centerX != this.mTargetCenterX || centerY != this.mTargetCenterY) {
			final float dX = SmoothCamera.limit(this.mTargetCenterX - centerX, this.mMaxVelocityX * pSecondsElapsed);
			final float dY = SmoothCamera.limit(this.mTargetCenterY - centerY, this.mMaxVelocityY * pSecondsElapsed);
			this.superSetCenter(centerX + dX, centerY + dY);
		}
		if(this.mZoomFactor != this.mTargetZoomFactor) {
			this.superSetZoomFactor(this.mZoomFactor + SmoothCamera.limit(this.mTargetZoomFactor - this.mZoomFactor, this.mMaxZoomFactorChange * pSecondsElapsed));
		}
	}

	private static float limit(final float pValue, final float pMaximum) {
		return (pValue > 0) ? Math.min(pValue, pMaximum) : Math.max(pValue, -pMaximum);
	}
}
