/*
 * Level dialog titled with the level number. Its background is raised to 0.6 of the height, and
 * the level's info is read on creation.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.TMX.TMXPreReader;
import com.torneto.jellymonsters.hud.DialogSubhud;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.tools.Tools;

public class DiagLevel extends DialogSubhud {
	DBLevel lvl;
	DiagLevelSocial lvlsocial;
	TMXPreReader lvlinfos;

	public DiagLevel(DBLevel lvl) {
		this.lvl=lvl;
		addTitle(Tools.getText("LEVEL")+" "+lvl.getLevel());
		bg.setY(0.6f*getHeight());
		lvlinfos = GameActivity.getLevelmanager().getLvlInfo(lvl);
	}
	
	@Override
	public void doAppear(float delay) {
		// Each appearance opens the level social panel and each leave clears it, keeping the two
		// in step.
		super.doAppear(delay);
		GameActivity.getScenemanager().getHud().dispLevelSocial(lvl);
	}
	@Override
	public void doLeave(float delay){
		super.doLeave(delay);
		GameActivity.getScenemanager().getHud().clearLevelSocial();
	}

}
