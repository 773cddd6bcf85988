/*
 * Shows a full-screen overlay whose title pops in with an overshoot, holds for two seconds,
 * shrinks away and then removes the overlay itself.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.Title;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class BonusSubhud extends SubHUD {
	Sprite waves;
	Title title;
	public BonusSubhud(String pText) {
		super();
		setSize(GameActivity.getWidth(), GameActivity.getHeight());
		setPosition(GameActivity.getWidth() * 0.5f, GameActivity.getHeight() * 0.5f);
		
		title = new Title(pText, getWidth() * 0.5f, getHeight() * 0.7f);
		title.setZIndex(250);
		// Starting at scale zero keeps the title invisible until doAppear grows it.
		title.setScale(0f);
		attachChild(title);
		// Re-sorting applies the title's z-index of 250 to the draw order.
		sortChildren();
	}

	@Override
	public void doAppear(float delay) {
		title.doAppear(0f);		
		// The title grows from 0 to 1.1 over 0.3 seconds and then waits 2 seconds; the end of that
		// sequence starts doLeave, so the exit needs no outside call.
		title.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 0f,1.1f,EaseBackOut.getInstance()) ,new DelayModifier(2f)){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				doLeave(0f);
			}
		});
		
	}
	
	@Override
	public void doLeave(float delay) {
		// The title shrinks from 1.1, the scale where the appear step ends, down to 0 over one
		// second; then the whole subhud is removed.
		title.registerEntityModifier(new ScaleModifier(1f, 1.1f,0f,EaseBackIn.getInstance()){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				Tools.removeEntity(BonusSubhud.this);
			}
		});	
	}


}
