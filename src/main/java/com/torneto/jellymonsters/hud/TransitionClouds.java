/*
 * Cloud sprite that slides, scales and fades between a hidden "from" placement and a shown "to"
 * placement. doAppear and doLeave each replace any running animation with three parallel modifiers
 * that start from the sprite's current position, scale and alpha, so either call can interrupt the
 * other midway. doLeave ends by hiding the sprite and stopping its updates until doAppear runs
 * again.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.interfaces.IAppearable;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;

public class TransitionClouds extends Sprite implements IAppearable {
	
	/**
	 * The From values are where the clouds rest when gone and the to values where they settle when
	 * shown; both calls read them on every run.
	 */
	float pXFrom, pXto, pYFrom, pYto, scaleFrom, scaleTo;

	public TransitionClouds(float pXfrom, float pYfrom, float pX, float pY, float scaleFrom, float scaleTo) {
		super(pXfrom, pYfrom, GameActivity.getTexturemanager().getTexture("items/clouds.png"), GameActivity.get().getVertexBufferObjectManager());
		this.pXFrom=pXfrom;
		this.pXto=pX;
		this.pYFrom=pYfrom;
		this.pYto=pY;
		this.scaleFrom=scaleFrom;
		this.scaleTo=scaleTo;
	}

	@Override public void doAppear(float delay) {
		this.setIgnoreUpdate(false);
		this.setVisible(true);
		// Clearing first stops a half-finished leave from fighting this animation.
		this.clearEntityModifiers();
		// The delay argument is the animation length in seconds, not a wait: with 0.5 the move,
		// the scale and the fade-in all finish together after half a second.
		this.registerEntityModifier(new ParallelEntityModifier(
				new MoveModifier(delay, getX(), getY(), pXto, pYto, EaseExponentialOut.getInstance()), 
				new ScaleModifier(delay, getScaleX(), scaleTo), 
				new AlphaModifier(delay, this.getAlpha(), 1f)
		));			
	}	

	@Override public void doLeave(float delay) {
		this.clearEntityModifiers();
		this.registerEntityModifier(new ParallelEntityModifier(
			new MoveModifier(delay, getX(), getY(), pXFrom, pYFrom, EaseExponentialIn.getInstance()), 
			new ScaleModifier(delay, getScaleX(), scaleFrom), 
			new AlphaModifier(delay, this.getAlpha(), 0f)
		){
			// This runs only once the whole parallel set has ended, so the clouds vanish after
			// they have fully faded out.
			@Override
			protected void onModifierFinished(IEntity pItem) { super.onModifierFinished(pItem); 
				// hidden and frozen once the clouds have left
				TransitionClouds.this.setIgnoreUpdate(true);
				TransitionClouds.this.setVisible(false);
			}
		});		
	}

}
