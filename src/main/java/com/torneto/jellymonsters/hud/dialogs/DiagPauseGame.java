package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.tools.Tools;

public class DiagPauseGame extends DiagPause{
	
	Button leave = new ButtonRound(10007, bg.getWidth()*0.25f, bg.getHeight()*.2f, 3, 3) {
			@Override
			public boolean doAct() {
				if (GameActivity.getPlayermanager_2().lifeIsNeed(GameActivity.getLevelmanager_2().getCurrentLevel())) {
					GameActivity.getScenemanager_2().getHud().dispDialog(new DiagConfirm(DiagConfirm.looseLifeLevels));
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
		if (!GameActivity.getPlayermanager_2().lifeIsNeed(GameActivity.getLevelmanager_2().getCurrentLevel()) || GameActivity.getPlayermanager_2().getLife()>0) {
			replay = new ButtonRound(10008, bg.getWidth()*0.75f, bg.getHeight()*.2f, 2, 2) {
				@Override
				public boolean doAct() {
					if (GameActivity.getPlayermanager_2().lifeIsNeed(GameActivity.getLevelmanager_2().getCurrentLevel())) {
						GameActivity.getScenemanager_2().getHud().dispDialog(new DiagConfirm(DiagConfirm.looseLifeReplay));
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
		if (!GameActivity.getPlayermanager_2().lifeIsNeed(GameActivity.getLevelmanager_2().getCurrentLevel())) {
			if (leave != null) leave.enableGlobalAnim(true);
			if (replay != null) replay.enableGlobalAnim(true);
		}
    }
	
	@Override
	public void setTouchAreas() {
		GameActivity.getScenemanager_2().getHud().registerTouchArea(leave);
		if (replay != null) GameActivity.getScenemanager_2().getHud().registerTouchArea(replay);
		super.setTouchAreas();
	}

	@Override
	public void clearTouchAreas() {
		GameActivity.getScenemanager_2().getHud().unregisterTouchArea(leave);
		GameActivity.getScenemanager_2().getHud().unregisterTouchArea(replay);
		super.clearTouchAreas();
	}

}
