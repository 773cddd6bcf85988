/*
 * Confirmation dialog whose content depends on the type code passed in. Types 1 and 2 show a buy
 * button with a coin price, and types 3 and 4 show an ok button carrying a menu tag. Any other
 * value leaves only the title and an empty subtitle. The action button is registered on and
 * unregistered from the HUD together with the base dialog's own touch areas.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.DialogSubhud;
import com.torneto.jellymonsters.objects.UI.ButtonBuy;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.text.Text;

public class DiagConfirm extends DialogSubhud {
	/**
	 * These are type codes for the constructor, and the text key is "dobuy" followed by the code,
	 * so type 1 reads "dobuy1".
	 */
	public static int LifeReload=1;
	public static int UnlockWorld=2;
	
	ButtonText act;
	Text subtitle;
	public static int looseLifeLevels=3;
	public static int looseLifeReplay=4;
	
		public DiagConfirm(int type){
		super("items/dialog.png");
		addTitle(Tools.getText("confirm"));
		String desc = "";
		if(type==LifeReload){			
			desc = Tools.getText("dobuy"+LifeReload);			
			act = new ButtonBuy(bg.getWidth()*0.5f, bg.getHeight()*0.2f, 10) {	
				@Override public void doBuy() {
					// Ten coins buy five lives, and this price must match the 10 given to the
					// button.
					GameActivity.getPlayermanager().addUsedCoins(10);
					GameActivity.getPlayermanager().addLife(5);
					GameActivity.getScenemanager().getHud().goBack();
					// Unregistering the button after use keeps a second tap from buying again
					// while the dialog closes.
					DiagConfirm.this.clearTouchAreas();
				}
			};
			bg.attachChild(act);
		}
		if(type==UnlockWorld){			
			desc = Tools.getText("dobuy"+UnlockWorld);			
			act = new ButtonBuy(bg.getWidth()*0.5f, bg.getHeight()*0.2f, 30) {	
				@Override public void doBuy() {
					GameActivity.getPlayermanager().addUsedCoins(30);
					GameActivity.getScenemanager().getHud().goBack();
					DiagConfirm.this.clearTouchAreas();
				}
			};
			bg.attachChild(act);
		}
		if(type==looseLifeLevels || type==looseLifeReplay){
			desc = Tools.getText("youwilllosealife");
			int tag=BaseMenuScene.MENU_LEVELS;
			// Both lose-a-life types share this button and differ only in the menu tag it carries.
			if(type==looseLifeReplay) tag=BaseMenuScene.MENU_REPLAY;
			act = new ButtonText(tag, bg.getWidth()*0.5f, bg.getHeight()*0.2f, 2, "ok") {
				@Override
				public boolean doAct(){ 
					DiagConfirm.this.clearTouchAreas();
					return super.doAct();  
				}
			};
			act.enableGlobalAnim(true);
			bg.attachChild(act);
		}
		subtitle = new Text(bg.getWidth()*0.5f, bg.getHeight()*0.5f, GameActivity.getTexturemanager().mNormalFont, desc, GameActivity.get().getVertexBufferObjectManager());
		subtitle.setScale(0.5f);
		bg.attachChild(subtitle);		
	}
	
	@Override
	public void setTouchAreas() {
		super.setTouchAreas();
		// act stays null for an unknown type, which is why this check and the ones below are
		// needed.
		if (act!=null)
			GameActivity.getScenemanager().getHud().registerTouchArea(act);		
	}
	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();
		if (act!=null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(act);		
	}

	@Override
	public void doAppear(float delay) {
		super.doAppear(delay);
		// The button starts its own appear animation at once rather than waiting for the dialog's
		// delay.
		if(act!=null)
			act.doAppear(0f);
	}
	
}
