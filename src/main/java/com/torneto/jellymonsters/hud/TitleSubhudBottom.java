/*
 * Builds the bottom bar of the title screen: a back button that asks the scene manager to go back,
 * a settings button that opens a pause-menu dialog titled "Settings", and an about button. The
 * buttons are registered as touch areas on the game HUD during construction. MyHUD calls
 * clearTouchAreas to unregister them before removing the bar. The bar slides in and out
 * vertically, between y = -200 and half its height (50).
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.dialogs.DiagAbout;
import com.torneto.jellymonsters.hud.dialogs.DiagPauseMenu;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

public class TitleSubhudBottom extends SubHUD{
	
	Button goBack,settings,about;
	
	public TitleSubhudBottom() {
		super();
		// Full screen width and 100 tall. The constructor sets no x, so doAppear centres it.
		setSize(GameActivity.getWidth(), 100);
		// Back
		goBack = new ButtonRound(BaseMenuScene.MENU_QUIT, 3,5){
			@Override
			public boolean doAct() {
				GameActivity.getScenemanager().goBack();
				return true;
			}
		};
		goBack.setScale(0.6f);
		// Back sits in the left corner. Settings is placed half its width from the right edge, and
		// about 1.2 widths from it, beside settings.
		goBack.setPosition(goBack.getWidth() * 0.5f, goBack.getHeight() * 0.5f);
		goBack.enableGlobalAnim(true);
		attachChild(goBack);

		settings = new ButtonRound(BaseMenuScene.MENU_SETTINGS, 3, 9) {
			@Override
			public boolean doAct() {
				GameActivity.getScenemanager().getHud().dispDialog(new DiagPauseMenu(Tools.getText("Settings")));
				return true;
			}
		};
		settings.setScale(0.6f);
		settings.setPosition(getWidth() - settings.getWidth() * 0.5f, settings.getHeight() * 0.5f);
		attachChild(settings);
		
		about = new ButtonRound(0, 3, 7){
			@Override
			public boolean doAct() {
				GameActivity.getScenemanager().getHud().dispDialog(new DiagAbout());
				return true;
			}
		};
		about.setScale(0.6f);
		about.setPosition(getWidth() - about.getWidth() * 1.2f, about.getHeight() * 0.5f);
		attachChild(about);

		// Registration goes through getScenemanager().getHud(), so the bar must be built while
		// that HUD exists.
		setTouchAreas();
	}

	public void setTouchAreas(){
		if(goBack != null)
			GameActivity.getScenemanager().getHud().registerTouchArea(goBack);
		if(settings != null)
			GameActivity.getScenemanager().getHud().registerTouchArea(settings);
		if(about != null)
			GameActivity.getScenemanager().getHud().registerTouchArea(about);
		super.setTouchAreas();
	}
	
	public void clearTouchAreas(){
		if(goBack != null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(goBack);
		if(settings != null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(settings);
		if(about != null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(about);
		super.clearTouchAreas();
	};
	
	public void doAppear(float delay){
		super.doAppear(delay);
		// Centred again on each appear; the slide runs from y = -200 to 50 (half of the height of
		// 100).
		setX(GameActivity.getWidth()*0.5f);
		
		
		
		// Clearing modifiers cancels a leave slide still in progress, so its finish callback
		// cannot hide the bar after it has reappeared.
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(0.5f, -200, getHeight() * 0.5f, EaseBackOut.getInstance()));
	}
	public void doLeave(float delay){
		clearEntityModifiers();
		// The bar slides from where it is to y = -200 in 0.5 s, and only then is it hidden and
		// excluded from updates.
		registerEntityModifier(new MoveYModifier(0.5f, getY(), -200) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				TitleSubhudBottom.this.setVisible(false);
				TitleSubhudBottom.this.setIgnoreUpdate(true);
			}
		});
	}
}
