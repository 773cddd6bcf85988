/*
 * Extends DiagPause with a single Facebook button whose title follows the login state and which
 * joins the dialog's touch areas and appear animation.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.tools.Tools;

public class DiagPauseMenu extends DiagPause{
	
	ButtonText connect = new ButtonText(BaseMenuScene.MENU_FACEBOOK, bg.getWidth()*0.5f, bg.getHeight()*.2f, 5, "Facebook");
	
	public DiagPauseMenu(String pTitle) {
		super(pTitle);
		doFaceBookRefresh();
		
		//add connect to facebook
		bg.attachChild(connect);
    }
	
	public void doAppear(float delay) {
		super.doAppear(delay);
		connect.doAppear(0.6f);
	}
	
	public void doFaceBookRefresh() {
		super.doFaceBookRefresh();
		
		// connect is null if this runs before the field initializers, as a call from a superclass
		// constructor would; the constructor's own call afterwards sets the title once connect
		// exists.
		if (connect != null && GameActivity.getSocialmanager().fbuser != null ) {
		   	connect.setTitle(Tools.getText("Logout"));
		   }
	    else {
	       	connect.setTitle("Facebook");
	    }
	}
	
	public void setTouchAreas() {
		super.setTouchAreas();
		GameActivity.getScenemanager().getHud().registerTouchArea(connect);
	}
	
	public void clearTouchAreas() {
		super.clearTouchAreas();
		GameActivity.getScenemanager().getHud().unregisterTouchArea(connect);
	}

}
