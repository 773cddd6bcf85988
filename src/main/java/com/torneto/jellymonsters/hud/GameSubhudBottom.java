/*
 * Bottom bar shown during a level: a 100-unit-high strip with a settings button at the right edge
 * and a focus button at the left. Both touch areas are registered as soon as it is built. doAppear
 * slides it up from 200 below the screen with a back-out ease. doLeave slides it back down, then
 * hides it and stops its updates.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.dialogs.DiagPauseGame;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.engine.menus.BaseMenuScene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

public class GameSubhudBottom extends SubHUD {
	Button settings;
	Button focus;

	public GameSubhudBottom() {
		super();
		setSize(GameActivity.getWidth(), 100F);

		settings = new ButtonRound(BaseMenuScene.MENU_SETTINGS, 3, 1) {
			@Override
			public boolean doAct() {				
				// The pause dialog opens only while the score manager reports a running level;
				// otherwise nothing happens, but the tap still returns true.
				if(GameActivity.getScoremanager().levelIsRunning)GameActivity.getScenemanager().getHud().dispDialog(new DiagPauseGame());
				return true;
			}
		};

		settings.setScale(0.6F);
		settings.setPosition(getWidth()-settings.getWidth() / 2, settings.getHeight() / 2);
		attachChild(settings);
		
		focus = new ButtonRound(0, 1, 39) {
			@Override
			public boolean doAct() {
				// Hands off to the main game held by the level manager to move to its next focus
				// target.
				GameActivity.getLevelmanager().getMainGame().nextFocus();
				return true;
			}
		};

		focus.setScale(0.6F);
		focus.setPosition(focus.getWidth()/2, focus.getHeight()/2);
		attachChild(focus);
		
		setTouchAreas();
	}

	@Override
	public void setTouchAreas() {
		GameActivity.getScenemanager().getHud().registerTouchArea(settings);
		GameActivity.getScenemanager().getHud().registerTouchArea(focus);
		super.setTouchAreas();
	}

	@Override
	public void clearTouchAreas() {
		GameActivity.getScenemanager().getHud().unregisterTouchArea(settings);
		GameActivity.getScenemanager().getHud().unregisterTouchArea(focus);
		super.clearTouchAreas();
	}

	@Override
	public void doAppear(float delay) {
		super.doAppear(delay);
		setX(GameActivity.getWidth()*0.5f);
		// Clears any leave slide still running so it cannot keep driving Y against the new appear
		// slide.
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(0.5f,-200,getHeight()*0.5f,EaseBackOut.getInstance()));
	}

	@Override
	public void doLeave(float delay) {
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(0.5f,getY(),-200){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				setVisible(false);
				// Once off screen the bar is hidden and skips updates; doAppear resets X and
				// starts the slide again from -200.
				setIgnoreUpdate(true);
			}
			});
	}

}
