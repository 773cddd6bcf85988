/*
 * Builds AndEngine modifier chains for menu entries and exits and for button press feedback. Menu
 * animations wait startDelay, then scale with a bounce ease while fading in parallel. Button
 * animations first clear existing modifiers, then tween the color between white and mid grey.
 */
package com.torneto.lib.managers;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ColorModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class AnimatorManager {
	public void doMenuEnterAnimator(final IEntity target,float startDelay) {
		float animDuration=1.f;
		// Scale grows from 0 up to the entity's current scale, so the entity must already hold its
		// final scale when this is called; alpha reaches 1 during the first 0.3 s of the 1 s
		// scale.
		target.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(startDelay),
				new ParallelEntityModifier(
						new ScaleModifier(animDuration,0,target.getScaleX(),0,target.getScaleY(),EaseBounceOut.getInstance()),
						new AlphaModifier(animDuration*0.3f,target.getAlpha(),1))));	
	}
	/**
	 * Shrinks to 0 and fades out together over 0.5 s, starting from the current scale and alpha.
	 */
	public void doMenuLeaveAnimator(final IEntity target,float startDelay) {
		float animDuration=0.5f;
		target.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(startDelay),
				new ParallelEntityModifier(
						new ScaleModifier(animDuration,target.getScaleX(),0,target.getScaleY(),0,EaseBounceOut.getInstance()),
						new AlphaModifier(animDuration,target.getAlpha(),0))));
	}
	public void doButtonSelectedAnimator(IEntity entity) {
		// Clearing removes every running modifier, an unfinished unselect tween included, so only
		// the new color tween drives the entity.
		entity.clearEntityModifiers();
		entity.registerEntityModifier(new ColorModifier(.15f,Color.WHITE,new Color(.5f,.5f,.5f)));
	}
	public void doButtonUnselectedAnimator(IEntity entity) {
		entity.clearEntityModifiers();
		entity.registerEntityModifier(new SequenceEntityModifier(new ColorModifier(.3f,new Color(.5f,.5f,.5f),Color.WHITE)));
	}
}
