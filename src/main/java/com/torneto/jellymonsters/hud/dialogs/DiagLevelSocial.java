/*
 * Base slide-in panel for a level's social section. It removes the back button and sets a faint
 * translucent background 200 units below half the dialog's height. It uses its own appear and
 * leave animations instead of the inherited ones. On a Facebook refresh it asks the HUD to
 * redisplay the panel when the user state and the shown subclass match one of the two listed
 * pairs.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.DialogSubhud;
import com.torneto.jellymonsters.managers.MusicManager;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

public class DiagLevelSocial extends DialogSubhud {
	DBLevel lvl;
	
	public DiagLevelSocial(DBLevel lvl) {
		super();
		
		this.lvl = lvl;
		
		
		GameActivity.getScenemanager().getHud().unregisterTouchArea(goBack);
		
		Tools.removeEntity(goBack);
		bg.setY(getHeight()*0.5f - 200);
		bg.setColor(0f, 0f, 0f, 0.1f);
		
		// A z-index of -1 sorts the panel before siblings with a higher z-index.
		setZIndex(-1);
	}

	@Override
	public void doFaceBookRefresh() {
		super.doFaceBookRefresh();
		if((GameActivity.getSocialmanager().fbuser == null && this instanceof DiagLevelSocialLogin) || (GameActivity.getSocialmanager().fbuser != null && this instanceof DiagLevelSocialLogout))
			GameActivity.getScenemanager().getHud().dispLevelSocial(lvl);
	}
	
	
	@Override
	public void doAppear(final float delay) {
		isDisplayed = true;
		// Touch areas are registered at once, before the slide, which starts after 0.5 s and moves
		// from -height/2 to height/2.
		setTouchAreas();
		GameActivity.getMusicmanager().playSound(MusicManager.S_D_ENTER);
		
		registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.5f),
				new MoveYModifier(0.3f, -GameActivity.getHeight()*0.5f, GameActivity.getHeight()*0.5f, EaseBackOut.getInstance())
				));
		
		if(title != null)
			title.doAppear(0);
	}
	
	@Override
	public void doLeave(float delay) {
		
		isDisplayed = false;
		
		// Touch areas stay registered until the slide ends, then the panel clears them and removes
		// itself. The leave sound plays when the 0.3 s delay finishes.
		registerEntityModifier(
				new SequenceEntityModifier(
						
						new DelayModifier(0.3f){
							//sound before animation
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								GameActivity.getMusicmanager().playSound(MusicManager.S_D_LEAVE);
							}
						},
						
						new MoveYModifier(0.3f, getY(), -GameActivity.getHeight()*0.5f)){
							@Override
							protected void onModifierFinished(IEntity pItem) {
								super.onModifierFinished(pItem);
								clearTouchAreas();
								Tools.removeEntity(DiagLevelSocial.this);
							}
						} );
		
		if(title != null)
			title.doLeave(0);
	}
}
