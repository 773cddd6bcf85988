// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * A modifier that runs for a duration: it starts on its first update, eases its progress, and calls
 * {@link #onModifierFinished(IEntity)} once, when its time is up. The entity then drops it.
 */
public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;
	protected float mSecondsElapsed;
	protected boolean mStarted, mFinished;

	public EntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = (pEaseFunction == null) ? EaseLinear.getInstance() : pEaseFunction;
	}

	@Override public boolean isFinished() { return this.mFinished; }
	@Override public float getDuration() { return this.mDuration; }

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if(this.mFinished) {
			return 0;
		}
		if(!this.mStarted) {
			this.mStarted = true;
			this.onManagedUpdate(pItem, 0);
		}
		final float secondsElapsedUsed = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += secondsElapsedUsed;
		this.onManagedUpdate(pItem, this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
		if(this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return secondsElapsedUsed;
	}

	/** Applies the eased progress pPercentageDone (0 to 1) to pItem. */
	protected abstract void onManagedUpdate(final IEntity pItem, final float pPercentageDone);

	/**
	 * Empty in this stub; AndEngine's version tells the modifier's listeners that it has finished.
	 */
	protected void onModifierFinished(final IEntity pItem) { }

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}
}
