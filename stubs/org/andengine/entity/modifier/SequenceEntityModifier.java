// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after the other; time left over by one goes on to the next. */
public class SequenceEntityModifier extends EntityModifier {
	protected final IEntityModifier[] mEntityModifiers;
	protected int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(SequenceEntityModifier.getDuration(pEntityModifiers), null);
		this.mEntityModifiers = pEntityModifiers;
	}

	private static float getDuration(final IEntityModifier[] pEntityModifiers) {
		float duration = 0;
		for(final IEntityModifier entityModifier : pEntityModifiers) {
			duration += entityModifier.getDuration();
		}
		return duration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsElapsedUsed = 0;
		while(!this.mFinished) {
			final IEntityModifier current = this.mEntityModifiers[this.mCurrentIndex];
			secondsElapsedUsed += current.onUpdate(pSecondsElapsed - secondsElapsedUsed, pItem);
			if(!current.isFinished()) {
				break;
			}
			if(++this.mCurrentIndex == this.mEntityModifiers.length) {
				this.mFinished = true;
				this.onModifierFinished(pItem);
			} else if(secondsElapsedUsed >= pSecondsElapsed) {
				break;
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
		this.mCurrentIndex = 0;
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
