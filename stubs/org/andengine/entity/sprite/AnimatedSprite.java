// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A sprite of a tiled region showing one tile; animate plays frames (tile indexes) for their durations
 * in milliseconds, once, pLoopCount more times, or for ever, telling its IAnimationListener.
 */
public class AnimatedSprite extends Sprite {
	public static final int LOOP_CONTINUOUS = -1;

	protected int mCurrentTileIndex;
	protected boolean mAnimationRunning;
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount, mRemainingLoopCount, mCurrentFrameIndex;
	private double mAnimationProgress;
	private boolean mAnimationStartedFired;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public ITiledTextureRegion getTiledTextureRegion() { return (ITiledTextureRegion) this.mTextureRegion; }
	public int getTileCount() { return this.getTiledTextureRegion().getTileCount(); }
	public int getCurrentTileIndex() { return this.mCurrentTileIndex; }
	public void setCurrentTileIndex(final int pCurrentTileIndex) { this.mCurrentTileIndex = pCurrentTileIndex; }

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.setCurrentTileIndex(pTileIndex);
	}

	/** All the tiles in turn, for ever. */
	public void animate(final long pFrameDurationEach) {
		final long[] frameDurations = new long[this.getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		this.animate(frameDurations, null, AnimatedSprite.LOOP_CONTINUOUS, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.animate(pFrameDurations, pFrames, pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurations, pFrames, pLoop ? AnimatedSprite.LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	/** @param pFrames the tile of each frame, or null for tiles 0, 1, 2...; @param pLoopCount 0 plays once. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pAnimationListener) {
		// Unlike AndEngine, which throws IllegalArgumentException when the number of durations
		// does not match the number of frames, this stub does not check the lengths.
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoopCount = pLoopCount;
		this.mRemainingLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mAnimationStartedFired = false;
		this.mCurrentFrameIndex = 0;
		this.setCurrentTileIndex(this.getFrameTile(0));
		this.mAnimationRunning = true;
	}

	private int getFrameTile(final int pFrameIndex) {
		return (this.mFrames == null) ? pFrameIndex : this.mFrames[pFrameIndex];
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(!this.mAnimationRunning) {
			return;
		}
		final IAnimationListener listener = this.mAnimationListener;
		if(!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if(listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
			}
		}
		long duration = 0;
		for(final long frameDuration : this.mFrameDurations) {
			duration += frameDuration;
		}
		this.mAnimationProgress += pSecondsElapsed * 1000.0;
		while(duration > 0 && this.mAnimationProgress >= duration) {
			this.mAnimationProgress -= duration;
			if(this.mLoopCount != AnimatedSprite.LOOP_CONTINUOUS && --this.mRemainingLoopCount < 0) {
				this.mAnimationRunning = false;
				if(listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			if(listener != null) {
				listener.onAnimationLoopFinished(this, this.mRemainingLoopCount, this.mLoopCount);
			}
		}
		int frameIndex = 0;
		for(long frameEnd = this.mFrameDurations[0]; frameEnd <= this.mAnimationProgress && frameIndex < this.mFrameDurations.length - 1; frameEnd += this.mFrameDurations[++frameIndex]) { }
		if(frameIndex != this.mCurrentFrameIndex) {
			final int oldFrameIndex = this.mCurrentFrameIndex;
			this.mCurrentFrameIndex = frameIndex;
			this.setCurrentTileIndex(this.getFrameTile(frameIndex));
			if(listener != null) {
				listener.onAnimationFrameChanged(this, oldFrameIndex, frameIndex);
			}
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);
		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);
		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);
		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
