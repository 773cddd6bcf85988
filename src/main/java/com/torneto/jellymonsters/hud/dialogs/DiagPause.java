/*
 * Pause dialog on the full-size background, with music and sound controls keyed on player settings
 * and a how-to-play button that opens the help dialog. The three controls get their touch areas
 * together with the inherited ones and appear one after another after the dialog.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.DialogSubhud;
import com.torneto.jellymonsters.managers.PlayerManager;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.engine.entity.menuitems.OnOffText;
import com.torneto.lib.tools.Tools;

public class DiagPause extends DialogSubhud {

	Button music,sound,howtoplay;
	
	
	public DiagPause(String name) {
		super("items/dialogFull.png");
		addTitle(name);
		
		// Each OnOffText is bound to a PlayerManager setting constant instead of a menu id.
		music = new OnOffText(PlayerManager.SETTINGS_MUSIC, bg.getWidth()*0.5f, bg.getHeight()*0.75f, Tools.getText("Music"));
		bg.attachChild(music);

		sound = new OnOffText(PlayerManager.SETTINGS_SOUND, bg.getWidth()*0.5f, bg.getHeight()*0.6f, Tools.getText("Sounds"));
		bg.attachChild(sound);

		howtoplay = new ButtonText(10004, bg.getWidth()*0.5f, bg.getHeight()*0.45f, 2, Tools.getText("How to play")){
			@Override
			public boolean doAct() {
				// Opens the help dialog and returns true without running the inherited action.
				GameActivity.getScenemanager().getHud().dispDialog(new DiagHelp());
				return true;
			}
		};
		bg.attachChild(howtoplay);
	}
	
	/**
	 * Event management
	 */
	@Override
	public void setTouchAreas() {
		super.setTouchAreas();		
		GameActivity.getScenemanager().getHud().registerTouchArea(music);
		GameActivity.getScenemanager().getHud().registerTouchArea(sound);
		GameActivity.getScenemanager().getHud().registerTouchArea(howtoplay);
	}

	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();		
		GameActivity.getScenemanager().getHud().unregisterTouchArea(music);
		GameActivity.getScenemanager().getHud().unregisterTouchArea(howtoplay);
		GameActivity.getScenemanager().getHud().unregisterTouchArea(sound);
	}
	
	
	/**
	 * ANIM
	 */
	
	@Override
	public void doAppear(float delay) {
		super.doAppear(delay);
		
		// Delays of 0.3, 0.4 and 0.5 seconds make the three controls appear one after another, in
		// the same order as their positions on the panel.
		music.doAppear(0.3f);
		sound.doAppear(0.4f);
		howtoplay.doAppear(0.5f);
	}
}
