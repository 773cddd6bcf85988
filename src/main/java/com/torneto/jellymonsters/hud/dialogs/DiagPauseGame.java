/*
 * Builds the in-game pause dialog on top of DiagPause, adding a leave button and, when allowed, a
 * replay button on its background. When lifeIsNeed is true for the current level, each button
 * opens a DiagConfirm instead of acting. Otherwise it unregisters the dialog's touch areas and
 * falls through to its base action. setTouchAreas and clearTouchAreas pair up so the HUD registers
 * the buttons that were attached.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.tools.Tools;

public class DiagPauseGame extends DiagPause{
	
	/**
	 * Field initializers run after the superclass constructor, so bg is already set here; the
	 * button sits at a quarter of its width and a fifth of its height.
	 */
	Button leave = new ButtonRound(BaseMenuScene.MENU_LEVELS, bg.getWidth()*0.25f, bg.getHeight()*.2f, 3, 3) {
			@Override
			public boolean doAct() {
				if (GameActivity.getPlayermanager().lifeIsNeed(GameActivity.getLevelmanager().getCurrentLevel())) {
					GameActivity.getScenemanager().getHud().dispDialog(new DiagConfirm(DiagConfirm.looseLifeLevels));
					return true;
				}
				else {
					DiagPauseGame.this.clearTouchAreas();
					return super.doAct();
				}
			}
		};
		
	Button replay;
			
	public DiagPauseGame() {
		super(Tools.getText("PAUSE"));
		
		//attache le close
		bg.attachChild(leave);
		
		//attache le replay
		if (!GameActivity.getPlayermanager().lifeIsNeed(GameActivity.getLevelmanager().getCurrentLevel()) || GameActivity.getPlayermanager().getLife()>0) {
			// Replay is offered unless the level needs a life and none is left: with lifeIsNeed
			// true and getLife() at 0 the button is never built and replay stays null.
			replay = new ButtonRound(BaseMenuScene.MENU_REPLAY, bg.getWidth()*0.75f, bg.getHeight()*.2f, 2, 2) {
				@Override
				public boolean doAct() {
					if (GameActivity.getPlayermanager().lifeIsNeed(GameActivity.getLevelmanager().getCurrentLevel())) {
						GameActivity.getScenemanager().getHud().dispDialog(new DiagConfirm(DiagConfirm.looseLifeReplay));
						return true;
					}
					else {
						DiagPauseGame.this.clearTouchAreas();
						return super.doAct();
					}
				}
			};
			bg.attachChild(replay);
		}
		
		//lancer les anims globales si level normal
		if (!GameActivity.getPlayermanager().lifeIsNeed(GameActivity.getLevelmanager().getCurrentLevel())) {
			if (leave != null) leave.enableGlobalAnim(true);
			if (replay != null) replay.enableGlobalAnim(true);
		}
    }
	
	@Override
	public void setTouchAreas() {
		GameActivity.getScenemanager().getHud().registerTouchArea(leave);
		if (replay != null) GameActivity.getScenemanager().getHud().registerTouchArea(replay);
		super.setTouchAreas();
	}

	@Override
	public void clearTouchAreas() {
		GameActivity.getScenemanager().getHud().unregisterTouchArea(leave);
		GameActivity.getScenemanager().getHud().unregisterTouchArea(replay);
		super.clearTouchAreas();
	}

}
