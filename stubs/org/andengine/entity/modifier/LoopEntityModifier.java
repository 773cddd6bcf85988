// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier pLoopCount times, or for ever (LOOP_CONTINUOUS). */
public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	protected final IEntityModifier mEntityModifier;
	protected final int mLoopCount;
	protected int mLoop;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(pEntityModifier, LoopEntityModifier.LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount) {
		super((pLoopCount == LoopEntityModifier.LOOP_CONTINUOUS) ? Float.POSITIVE_INFINITY : pEntityModifier.getDuration() * pLoopCount, null);
		this.mEntityModifier = pEntityModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsElapsedUsed = 0;
		while(!this.mFinished) {
			final float used = this.mEntityModifier.onUpdate(pSecondsElapsed - secondsElapsedUsed, pItem);
			secondsElapsedUsed += used;
			if(!this.mEntityModifier.isFinished()) {
				break;
			}
			if(this.mLoopCount != LoopEntityModifier.LOOP_CONTINUOUS && ++this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
			} else {
				this.mEntityModifier.reset();
				if(used <= 0 || secondsElapsedUsed >= pSecondsElapsed) {
					break;
				}
			}
		}
		this.mSecondsElapsed += secondsElapsedUsed;
		return secondsElapsedUsed;
	}

	@Override
	protected void onManagedUpdate(final IEntity pItem, final float pPercentageDone) { }

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mEntityModifier.reset();
	}
}
