/*
 * Builds AndEngine entity modifiers for the game's animations. Looping jelly wobble and focus
 * pulses, plus a one-shot bump, are returned for the caller to register. The menu and level-dot
 * effects are registered directly on the given entity after an optional delay. Every call creates
 * new modifier instances, so two entities never share one.
 */
package com.torneto.jellymonsters.managers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseElasticInOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;

public class AnimatorManager extends com.torneto.lib.managers.AnimatorManager {

	public AnimatorManager() {
		super();
	}

	/**
	 * Wobbles between uniform scale 1.2 and 1.1, half a second each way, so one cycle lasts one
	 * second and repeats until the modifier is removed.
	 */
	public IEntityModifier getJellyModifier() {
		return new LoopEntityModifier(new SequenceEntityModifier(
									new ScaleModifier(0.5f, 1.2f, 1.1f)
									, new ScaleModifier(0.5f, 1.1f, 1.2f)
									));
	}

	public IEntityModifier getBumpModifier() {
		// A quick 0.1 s swell to 1.2, then a 0.2 s elastic settle back to 1; it is not looped and
		// lasts 0.3 s in total.
		return new SequenceEntityModifier(new ScaleModifier(0.1f, 1f, 1.2f)
										, new ScaleModifier(0.2f, 1.2f, 1f, EaseElasticInOut.getInstance())
										);
	}

	
	@Override
	public void doMenuEnterAnimator(IEntity selectionball, float delay) {
		float mMenuAnimDur = 0.3f;
		// Starting at zero scale and alpha keeps the entity hidden during the delay, before the
		// sequence begins.
		selectionball.setScale(0f);
		selectionball.setAlpha(0f);
		// The fade-in finishes after 0.09 s (0.3 × 0.3) while the back-out scale runs the full 0.3
		// s, so the item is already opaque when it overshoots past 1.
		selectionball.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay)
				, new ParallelEntityModifier(
						new ScaleModifier( mMenuAnimDur
								, 0f,1f,0f,1f, EaseBackOut.getInstance())
						, new AlphaModifier(mMenuAnimDur*0.3f, 0f, 1f)
						)));
	}

	@Override
	public void doMenuLeaveAnimator(IEntity selectionball, float delay) {
		float mMenuAnimDur = 0.5f;
		// Clearing modifiers stops a still-running enter animation, so the two don't both drive
		// scale and alpha.
		selectionball.clearEntityModifiers();
		// Shrinks and fades from the current scale and alpha rather than from 1, so leaving in the
		// middle of the enter animation starts where the entity is.
		selectionball.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay)
				, new ParallelEntityModifier(
						new ScaleModifier( mMenuAnimDur
								, selectionball.getScaleX(),0f,selectionball.getScaleY(),0f, EaseBackIn.getInstance())
						, new AlphaModifier(mMenuAnimDur, selectionball.getAlpha(), 0f)
						)));
	}

	/**
	 * Pops a level dot in to scale 0.7 with an elastic ease over 1 s, and its alpha reaches 1
	 * after 0.3 s.
	 */
	public void doLevelDotAnimator(IEntity dot, float delay) {
		float mMenuAnimDur = 1f;
		dot.clearEntityModifiers();
		dot.setScale(0f);
		dot.setAlpha(0f);
		dot.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay)
				, new ParallelEntityModifier(
						new ScaleModifier( mMenuAnimDur
								, 0f,0.7f,0f,0.7f, EaseElasticInOut.getInstance())
						, new AlphaModifier(mMenuAnimDur*0.3f, 0f, 1f)
						)));
	}

	/**
	 * Uses the same timing and values as doLevelDotAnimator.
	 */
	public void doLevelDotEyeAnimator(IEntity dot, float delay) {
		float mMenuAnimDur = 1f;
		dot.clearEntityModifiers();
		dot.setScale(0f);
		dot.setAlpha(0f);
		dot.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay)
				, new ParallelEntityModifier(
						new ScaleModifier( mMenuAnimDur
								, 0f,0.7f,0f,0.7f, EaseElasticInOut.getInstance())
						, new AlphaModifier(mMenuAnimDur*0.3f, 0f, 1f)
						)));
	}

	/**
	 * Passes a delay of 0, so there is no pause between the shrink and the grow.
	 */
	public IEntityModifier doFocusModifier() {
		return doFocusModifier(0f);
	}
	/**
	 * Each cycle shrinks from 1.15 to 1 in 0.5 s, waits delay seconds, then grows back in 0.5 s;
	 * with a delay of 1, one cycle lasts 2 s.
	 */
	public IEntityModifier doFocusModifier(float delay) {
		return new LoopEntityModifier(new SequenceEntityModifier(
				new ScaleModifier(0.5f, 1.15f, 1f, EaseBackOut.getInstance()),
				new DelayModifier(delay),
				new ScaleModifier(0.5f, 1f, 1.15f, EaseExponentialIn.getInstance())
				));
	}

}
