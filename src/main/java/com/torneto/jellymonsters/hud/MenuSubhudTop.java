/*
 * Top bar for menu scenes showing the player's stars, lives and chocolate counters in a row from
 * the left. A repeating one-second timer calls refresh. refresh updates the three counters and
 * restarts a half-second slide to the top edge less the current ad height, so the bar follows
 * changes in ad height. doLeave slides it 200 units above the screen, then hides it and stops its
 * updates.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.UI.IconChocolateNb;
import com.torneto.jellymonsters.objects.UI.IconLifeNb;
import com.torneto.jellymonsters.objects.UI.IconNb;
import com.torneto.lib.engine.entity.menuitems.ButtonText;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;

public class MenuSubhudTop extends SubHUD {
	protected IconNb stars;
	protected IconNb lifes;
	protected IconNb chocolates;
	public ButtonText  starsBg;
	
	public MenuSubhudTop() {
		super();
		setSize(GameActivity.getWidth(), 100F);
		setX(GameActivity.getWidth()*0.5f);
		setY(GameActivity.getHeight()+200);
		
		
		// Counters are spaced by the bar height; with the 100-unit height their X values are 50,
		// 200 and 350.
		stars = new IconNb(getHeight()*0.5f, getHeight()*0.5f, 38,GameActivity.getPlayermanager().getTotalStars());
		attachChild(stars);

		lifes = new IconLifeNb(getHeight()*2f, getHeight()*0.5f);
		attachChild(lifes);
		
		chocolates = new IconChocolateNb(getHeight()*3.5f, getHeight()*0.5f, GameActivity.getPlayermanager().getStoreCoins());
		attachChild(chocolates);

		setY(GameActivity.getHeight()+200);

		setTouchAreas();
		
		registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				refresh();
				
			}
		}));
	}
	
	@Override
	public void doAppear(float delay) {
		super.doAppear(delay);
		refresh();
	}
	
	public void refresh(){
		chocolates.refresh();
		stars.refresh();
		lifes.refresh();
		clearEntityModifiers();
		// Resting Y is the screen height minus half the bar minus the ad height; for example 800 -
		// 50 - 100 = 650.
		registerEntityModifier(new MoveYModifier(0.5f,getY(),GameActivity.getHeight()-getHeight()*0.5f-GameActivity.get().getAdHeight()));
	}
	
	@Override
	public void doLeave(float delay) {
		super.doLeave(delay);
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(0.5f,getY(),GameActivity.getHeight()+200){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				setVisible(false);
				// Ignoring updates also halts the one-second refresh timer registered in the
				// constructor.
				setIgnoreUpdate(true);
			}
			});
	}
	
	@Override
	public void setTouchAreas(){
		super.setTouchAreas();
		// Only chocolates and lifes get touch areas; stars is not registered.
		if(chocolates!=null)GameActivity.getScenemanager().getHud().registerTouchArea(chocolates);
		if(lifes!=null)GameActivity.getScenemanager().getHud().registerTouchArea(lifes);
	}
	
	@Override
	public void clearTouchAreas(){
		super.clearTouchAreas();
		if(chocolates!=null)GameActivity.getScenemanager().getHud().unregisterTouchArea(chocolates);
		if(lifes!=null)GameActivity.getScenemanager().getHud().unregisterTouchArea(lifes);
	}

}
