/*
 * Builds the end-of-level dialog from the score manager's status. A failure shows a levels button,
 * a retry button if a life is available, and a title, achievement and icon tile for the cause. A
 * success may grant a life, adds next and retry buttons, shows the stars, saves a score and
 * reports the result to the social manager. Buttons are registered only in setTouchAreas, and each
 * button's action clears them before it acts.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.R;
import com.torneto.jellymonsters.effects.FallingStarEffect;
import com.torneto.jellymonsters.managers.PlayerManager;
import com.torneto.jellymonsters.managers.ScoreManager;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.models.DBScore;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.sprite.Sprite;

public class DiagLevelEnd extends DiagLevel {

	Button levels, retry,next;
	Sprite icon;
	public DiagLevelEnd() {
		super(GameActivity.getLevelmanager().getCurrentLevel());
		
		// Unregistering before removal stops the HUD from sending taps to the removed back button,
		// and the camera stops following any entity.
		GameActivity.getScenemanager().getHud().unregisterTouchArea(goBack);
		GameActivity.get().mCamera.setChaseEntity(null);
		
		Tools.removeEntity(goBack);
		
		// Tile index into the 1x7 ending sheet. It stays 3 when a failure status matches none of
		// the cases below.
		int tilenb = 3;
		title.setY(bg.getHeight()*0.5f);
		
		levels = new ButtonRound(BaseMenuScene.MENU_LEVELS, bg.getWidth()*0.25f, bg.getHeight()*0.15f, 3, 3){
			@Override
			public boolean doAct() {
				DiagLevelEnd.this.clearTouchAreas();
				return super.doAct();
			}
		};
		bg.attachChild(levels);
		levels.setScale(0.6f);
		levels.enableGlobalAnim(true);
		
		
		if(GameActivity.getScoremanager().status != ScoreManager.SUCCESS){
			// With no life available for this level, retry stays null and only the levels button
			// is offered.
			if(GameActivity.getPlayermanager().isOkForLife(lvl)){
				retry = new ButtonRound(BaseMenuScene.MENU_REPLAY, bg.getWidth()*0.5f, bg.getHeight()*0.1f, 2, 2){
					@Override
					public boolean doAct() {
						DiagLevelEnd.this.clearTouchAreas();
						return super.doAct();
					}
				};
				retry.enableGlobalAnim(true);
				retry.setZIndex(3);
				retry.registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier(2f));
				bg.attachChild(retry);
			}
			
			// Each status constant sets its own title and tile: WATER 2, NOMOVES 1, SPINKLE 3,
			// ELECTRICITY 4.
			if(GameActivity.getScoremanager().status == ScoreManager.WATER) {
				title.setTitle(Tools.getText("I can't swim!"));
				GameActivity.getSocialmanager().incrementAchievement(R.string.achievement_fishnjelly, 1);
				tilenb = 2;
			}
			
			if(GameActivity.getScoremanager().status == ScoreManager.NOMOVES) {
				title.setTitle(Tools.getText("I'm exhausted"));
				tilenb = 1;
			}
			if(GameActivity.getScoremanager().status == ScoreManager.SPINKLE) {
				title.setTitle("Aouch !");
				GameActivity.getSocialmanager().incrementAchievement(R.string.achievement_cannon_fodder, 1);
				tilenb = 3;
			}
			if(GameActivity.getScoremanager().status == ScoreManager.ELECTRICITY) {
				title.setTitle("Aouch !");
				GameActivity.getSocialmanager().incrementAchievement(R.string.achievement_blanka_style, 1);
				tilenb = 4;
			}
		}else{
			// A success grants one life only when the player manager reports that the level needs
			// one.
			if(GameActivity.getPlayermanager().lifeIsNeed(lvl))
				GameActivity.getPlayermanager().addLife();
			
			// Shares the MENU_LEVELS id with the levels button, but first advances to the next
			// level and turns on auto-dialog before the inherited action runs.
			next = new ButtonRound(BaseMenuScene.MENU_LEVELS, bg.getWidth()*0.5f, bg.getHeight()*0.1f, 1, 6){
				@Override
				public boolean doAct() {					
					
					GameActivity.getLevelmanager().setNextlevel();
					GameActivity.getLevelmanager().setAutoDialog(true);
					DiagLevelEnd.this.clearTouchAreas();
					return super.doAct();
				}
			};
			bg.attachChild(next);
			next.setZIndex(3);
			next.enableGlobalAnim(true);			
			next.registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier(2f));
			
			retry = new ButtonRound(BaseMenuScene.MENU_REPLAY, bg.getWidth()*0.75f, bg.getHeight()*0.15f, 2, 2){
				@Override
				public boolean doAct() {
					DiagLevelEnd.this.clearTouchAreas();
					return super.doAct();
				}
			};
			retry.enableGlobalAnim(true);
			retry.setScale(0.6f);
			bg.attachChild(retry);
			
			// Three stars add one falling-star effect inside the panel and one centred on the
			// whole dialog, and both containers are re-sorted so z-indexes apply.
			int stars = GameActivity.getScoremanager().getStars();
			if(stars == 3) {
				FallingStarEffect effect = new FallingStarEffect(bg.getWidth()*0.7f, bg.getHeight()*0.8f, 3);
				bg.attachChild(effect.particleSystem);
				FallingStarEffect screenEffect = new FallingStarEffect(getWidth()*0.5f, getHeight()*0.5f, 3);
				attachChild(screenEffect.particleSystem);
				bg.sortChildren();
				sortChildren();
			}
			
			GameActivity.getSocialmanager().levelEnded(lvl, stars);
			GameActivity.getSocialmanager().publishLevelComplete(lvl.getLevel(), stars);
			
			// The saved record holds the current level, the star count and a fixed score of 1.
			DBScore score = new DBScore(GameActivity.getLevelmanager().getCurrentLevel());
			score.setStars(stars);
			
			
			int score_base = 1;
			Tools.getText("end"+stars+"stars");
			score.setScore(score_base);
			score.save();
			tilenb = 0;
			if(stars == 0) {
				GameActivity.getSocialmanager().unlockAchievement(R.string.achievement_prudent);
			}
			// The checks are cumulative, so 2 stars attach the first two sprites, which pop in at
			// 0.4 and 0.55 seconds.
			if(stars >= 1){
				Sprite item = new Sprite(bg.getWidth()*0.3f, bg.getHeight()*0.9f, GameActivity.getTexturemanager().getTexture("items/star.png"), GameActivity.get().getVertexBufferObjectManager());
				GameActivity.getAnimatormanager().doMenuEnterAnimator(item, 0.4f );
				bg.attachChild(item);
			}
			if(stars >= 2){
				Sprite item = new Sprite(bg.getWidth()*0.48f, bg.getHeight(), GameActivity.getTexturemanager().getTexture("items/star.png"), GameActivity.get().getVertexBufferObjectManager());
				GameActivity.getAnimatormanager().doMenuEnterAnimator(item, 0.55f );
				bg.attachChild(item);
			}
			if(stars >= 3){
				Sprite item = new Sprite(bg.getWidth()*0.7f, bg.getHeight()*0.93f, GameActivity.getTexturemanager().getTexture("items/star.png"), GameActivity.get().getVertexBufferObjectManager());
				GameActivity.getAnimatormanager().doMenuEnterAnimator(item, 0.7f );
				bg.attachChild(item);
			}
			// Counts when exactly one move was spent, for example nbAttempts 5 and remainingMoves
			// 4.
			if(GameActivity.getScoremanager().remainingMoves == GameActivity.getLevelmanager().getLvlInfo().nbAttempts -1)
				GameActivity.getSocialmanager().incrementAchievement(R.string.achievement_hole_in_one, 1);
		}
		
		
		// Uses tile 0 after a success and 1 to 4 for the failure causes.
		icon = new Sprite(bg.getWidth()*0.5f, bg.getHeight()*0.9f, GameActivity.getTexturemanager().getTiledTexture("jellies/ending.png", 1, 7).getTextureRegion(tilenb), GameActivity.get().getVertexBufferObjectManager());
		GameActivity.getAnimatormanager().doMenuEnterAnimator(icon, 0.5f );
		bg.attachChild(icon);
		
		// Re-sorts so that the z-index 3 retry or next button draws on top.
		bg.sortChildren();
	}	
	@Override
	public void setTouchAreas() {
		super.setTouchAreas();
		// A button may be null, depending on the branch the constructor took.
		if(levels != null) GameActivity.getScenemanager().getHud().registerTouchArea(levels);
		if(retry != null) GameActivity.getScenemanager().getHud().registerTouchArea(retry);
		if(next != null) GameActivity.getScenemanager().getHud().registerTouchArea(next);
	}
	
	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();
		if(levels != null) GameActivity.getScenemanager().getHud().unregisterTouchArea(levels);
		if(retry != null) GameActivity.getScenemanager().getHud().unregisterTouchArea(retry);
		if(next != null) GameActivity.getScenemanager().getHud().unregisterTouchArea(next);
	}
	
	
	@Override
	public void doLeave(final float delay) {
		super.doLeave(delay);
		// Shown only when no-ads is off and the lost-level count is positive and divisible by 3,
		// for example 3 or 6, never 0.
		if(!GameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_NOADS) && ScoreManager.looseLevels > 0 && ScoreManager.looseLevels % 3 == 0 ){
			GameActivity.get().showInterstitial();
		}
	}
}
