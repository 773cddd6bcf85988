// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers together; it finishes when all of them have. */
public class ParallelEntityModifier extends EntityModifier {
	protected final IEntityModifier[] mEntityModifiers;

	/**
	 * An empty list is accepted here and finishes on the first update; AndEngine's
	 * ParallelModifier throws IllegalArgumentException instead.
	 */
	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		super(ParallelEntityModifier.getDuration(pEntityModifiers), null);
		this.mEntityModifiers = pEntityModifiers;
	}

	private static float getDuration(final IEntityModifier[] pEntityModifiers) {
		float duration = 0;
		for(final IEntityModifier entityModifier : pEntityModifiers) {
			duration = Math.max(duration, entityModifier.getDuration());
		}
		return duration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if(this.mFinished) {
			return 0;
		}
		float secondsElapsedUsed = 0;
		boolean allFinished = true;
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			secondsElapsedUsed = Math.max(secondsElapsedUsed, entityModifier.onUpdate(pSecondsElapsed, pItem));
			allFinished &= entityModifier.isFinished();
		}
		this.mSecondsElapsed += secondsElapsedUsed;
		if(allFinished) {
			this.mFinished = true;
			this.onModifierFinished(pItem);
		}
		return secondsElapsedUsed;
	}

	@Override
	protected void onManagedUpdate(final IEntity pItem, final float pPercentageDone) { }

	@Override
	public void reset() {
		super.reset();
		for(final IEntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}
}
