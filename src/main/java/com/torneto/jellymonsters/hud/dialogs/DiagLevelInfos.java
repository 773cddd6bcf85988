/*
 * Shows a level's info dialog: a text with the goal, or the reason the level can't be played, and
 * a play or reload-life button. The text depends on whether the level loaded, whether it is
 * unlocked and whether the player has a life for it. A button exists only when the level is
 * playable or lives have run out, so play may stay null.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.LevelManager;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.managers.SceneManager;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.text.Text;

public class DiagLevelInfos extends DiagLevel {

	Text goal;
	Button play;
	
	public DiagLevelInfos(DBLevel lvl, boolean unlocked) {
		super(lvl);
		
		boolean nomorelife = false;
		
		// Precedence: not loaded gives the more-levels text, locked gives the pass-previous text,
		// no life gives nomorelife, and otherwise the goal and move count. A goal type that is
		// neither target nor eggs leaves the text empty.
		String desc = "";
		if(lvlinfos.levelLoaded){
			
			if(unlocked){
				if(!GameActivity.getPlayermanager().isOkForLife(lvl)){
					desc += Tools.getText("nomorelife");
					nomorelife = true;
				}else{
					if(lvlinfos.goalType == LevelManager.TYPE_TARGET) {
						desc+=Tools.getText("Reach the target");
						desc += "\n"+Tools.getTextWithXVal("youhavexmoves", ""+lvlinfos.nbAttempts);
					}
					if(lvlinfos.goalType == LevelManager.TYPE_EGGS) {
						desc+= Tools.getTextWithXVal("collectxeggs", ""+lvlinfos.nbEggs);
						desc += "\n"+Tools.getTextWithXVal("youhavexmoves", ""+lvlinfos.nbAttempts);
					}
				}
				
			}
			else{
				desc+=  Tools.getText("Pass all previous first");
			}
		}
		else{
			desc = Tools.getText("More levels soon");
		}
		
		goal = new Text(bg.getWidth()*.5f, bg.getHeight()*.5f, GameActivity.getTexturemanager().mNormalFont , desc, GameActivity.get().getVertexBufferObjectManager());
		goal.setScale(0.5f);
		bg.attachChild(goal);
		
		
		if(lvlinfos.levelLoaded && unlocked && !nomorelife){
			play = new ButtonText(BaseMenuScene.MENU_PLAY, bg.getWidth()*0.5f, bg.getHeight()*0.2f, 1, Tools.getText("Play")){
				@Override
				public void doClic() {
					// The level is set as current on click. The switch to MAINGAME happens in
					// doAct, which returns true without running the inherited action.
					GameActivity.getLevelmanager().setCurrentLevel(lvl);
					
					stopAnimation(4);
					setTitle("Loading...");
					super.doClic();
				}
				
				@Override
				public boolean doAct() {
					GameActivity.getScenemanager().setCurrentScene(SceneManager.SceneType.MAINGAME);
					DiagLevelInfos.this.clearTouchAreas();
					return true;
				}
			};
			play.enableGlobalAnim(true);
			play.registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier(2f));
			bg.attachChild(play);
		}
		else if(nomorelife){
			play = new ButtonText(BaseMenuScene.MENU_PLAY, bg.getWidth()*0.5f, bg.getHeight()*0.2f, 1, Tools.getText("reloadlife")){
				@Override
				public void doClic() {
					stopAnimation(4);
					super.doClic();
				}
				@Override
				public boolean doAct() {
					// Opens the life reload dialog instead of running the inherited action.
					GameActivity.getScenemanager().getHud().dispDialog(new DiagLifeReload());
					return true;
				}
			};
			play.setScale(0.6f);
			play.registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier(2f));
			bg.attachChild(play);
		}
	}
	
	@Override
	public void setTouchAreas() {
		// play is registered and unregistered before the inherited touch areas.
		if(play != null)GameActivity.getScenemanager().getHud().registerTouchArea(play);
		super.setTouchAreas();
	}
	
	@Override
	public void clearTouchAreas() {
		if(play != null)GameActivity.getScenemanager().getHud().unregisterTouchArea(play);
		super.clearTouchAreas();
	}
}
