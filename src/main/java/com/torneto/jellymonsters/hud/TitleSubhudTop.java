/*
 * Builds the main layer of the title screen: a full-screen sub-HUD holding a Play button that
 * switches to WORLDCHOICE and an optional social button. It also holds a no-ads sprite that exists
 * only while the ad height is non-zero. MyHUD calls adRefresh and doFaceBookRefresh to keep these
 * in step with the ad and login state, and doAppear runs the login check again.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.PlayerManager;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.managers.SceneManager;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class TitleSubhudTop extends SubHUD{
	
	Button play,tests;
	ButtonText facebook;
	Sprite noads;
	
	public TitleSubhudTop() {
		super();
		setSize(GameActivity.getWidth(), GameActivity.getHeight());
		setPosition(GameActivity.getWidth()*0.5f, GameActivity.getHeight()*0.5f);
		// A z-index of -300 puts this layer below siblings with higher z once MyHUD sorts its
		// children.
		setZIndex(-300);
		// Play
		play = new ButtonText(BaseMenuScene.MENU_PLAY,1, Tools.getText("Play")) {
			@Override
			public boolean doAct() {
				GameActivity.getScenemanager().setCurrentScene(SceneManager.SceneType.WORLDCHOICE);
				return true;
			}	
		};
		play.setPosition(getWidth()*0.5f, getHeight()*0.5f);
		play.enableGlobalAnim(true);
		// Play runs a continuous focus animation taken from the animator manager.
		play.registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier(2));
		attachChild(play);
		
		// Facebook button, unless the pref turns it off
		if(!GameActivity.getPlayermanager().getOnOffPref(PlayerManager.USER_FACEBOOK)){
			facebook = new ButtonText(BaseMenuScene.MENU_FACEBOOK, 5,"Facebook");
			// The social button sits 100 units from the centre at 60% size.
			facebook.setPosition(getWidth()*0.5f, getHeight()*0.5f-100);
			facebook.setSize(facebook.getWidth()*0.6f, facebook.getHeight()*0.6f);
			attachChild(facebook);
		}
		
		// Creates and registers the no-ads sprite right away if an ad is already showing.
		adRefresh();
		
		// The no-ads sprite is left out here because adRefresh registers it itself, but
		// clearTouchAreas does unregister it.
		setTouchAreas();
	}
	
	public void setTouchAreas(){
		if(play != null)
			GameActivity.getScenemanager().getHud().registerTouchArea(play);
		if(facebook != null)
			GameActivity.getScenemanager().getHud().registerTouchArea(facebook);
		super.setTouchAreas();
	}
	
	public void clearTouchAreas(){
		if(play != null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(play);
		if(facebook != null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(facebook);
		if(noads != null)
			GameActivity.getScenemanager().getHud().unregisterTouchArea(noads);
		super.clearTouchAreas();
	};
	
	
	// Overrides
	@Override
	public void doAppear(float delay) {
		super.doAppear(delay);
		
		play.doAppear(0.2f);
		
		// The ad is made visible each time the title layer appears.
		GameActivity.get().setAdVisibile();
		
		doFaceBookRefresh();
	}
	@Override
	public void doLeave(float delay){
		// The layer itself does not move; only Play and the social button are sent away after 0.2
		// s.
		clearEntityModifiers();
		
		if(play != null)
			play.doLeave(0.2f);
		if(facebook != null)
			facebook.doLeave(0.2f);
	}
	
	public void doFaceBookRefresh(){
		super.doFaceBookRefresh();
		// Just if fb
		if(facebook != null){
			// A logged-in fbuser hides the social button; otherwise it reappears after 0.3 s.
			if(GameActivity.getSocialmanager().fbuser != null)
				facebook.doLeave(0);
			else{
				facebook.doAppear(0.3f);
			}
		}
	}
	
	public void adRefresh(){
		// An ad height of 0 means no ad space, so the no-ads sprite is unregistered, removed and
		// nulled, and a later call can rebuild it.
		if(GameActivity.get().getAdHeight() == 0){
			if(noads != null){
				GameActivity.getScenemanager().getHud().unregisterTouchArea(noads);
				Tools.removeEntity(noads);
				noads = null;
			}
		}
		else{
			if(noads == null){
				// Placed at x = 60, 150 below the layer's top edge (height minus 150).
				noads = new Sprite(60,getHeight()-150,GameActivity.getTexturemanager().getTexture("items/store/noads.png", 90),GameActivity.get().getVertexBufferObjectManager()){
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
						// The purchase starts only on release, so one tap triggers it once rather
						// than on the down and move events as well.
						if(pSceneTouchEvent.isActionUp()){
							GameActivity.getStoremanager().purchasseGoogleFeature("noads");
						}
						return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				};
				
				attachChild(noads);
				GameActivity.getScenemanager().getHud().registerTouchArea(noads);
			}
			
			// The focus animation is registered on every call that finds ad space.
			noads.registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier(6));
		}
	}
}
