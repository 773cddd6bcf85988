/*
 * Social panel variant with an explanatory text and a Facebook button, whose touch area is added
 * and removed together with the inherited ones.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.text.Text;

public class DiagLevelSocialLogout extends DiagLevelSocial {
	
	private ButtonText facebook;
	
	public DiagLevelSocialLogout(DBLevel lvl) {
		super(lvl);
		
		Text text = new Text(bg.getWidth()*0.5f, bg.getHeight()*.6f, GameActivity.getTexturemanager().mMenuFont, Tools.getText("facebookexplain"), GameActivity.get().getVertexBufferObjectManager());
		text.setScale(0.8f);
		bg.attachChild(text);
		
		// The button takes taps only after setTouchAreas registers it, which happens after the
		// inherited areas.
		facebook = new ButtonText(BaseMenuScene.MENU_FACEBOOK, 5, "Facebook");
		facebook.setPosition(bg.getWidth()*0.5f, bg.getHeight()*.4f);
		bg.attachChild(facebook);
	}
	
	@Override
	public void setTouchAreas() {
		super.setTouchAreas();		
		GameActivity.getScenemanager().getHud().registerTouchArea(facebook);
	}

	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();		
		GameActivity.getScenemanager().getHud().unregisterTouchArea(facebook);
	}
}
