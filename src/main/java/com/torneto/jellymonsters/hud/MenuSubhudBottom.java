/*
 * Bottom bar for menu scenes with four round buttons: back and world map at the left, achievements
 * and settings at the right. Back calls the scene manager's goBack, and settings opens a
 * pause-menu dialog titled with the text Tools.getText returns for "Settings". The world button
 * opens the world dialog on the player's current world, and achievements requests the achievements
 * screen. Touch areas are registered in the constructor. doAppear and doLeave slide the bar
 * between 200 below the screen and its resting height.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.dialogs.DiagPauseMenu;
import com.torneto.jellymonsters.hud.dialogs.DiagWorld;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.modifier.ease.EaseBackOut;

public class MenuSubhudBottom extends SubHUD {
	Button goBack;
	Button more;
	Button settings;
	Button plane;
	Button test;
	Button achievements;

	public MenuSubhudBottom() {
		super();
		setSize(GameActivity.getWidth(), 100F);

		goBack = new ButtonRound(BaseMenuScene.MENU_QUIT, 3, 5) {
			@Override
			public boolean doAct() {
				GameActivity.getScenemanager().goBack();
				return true;
			}
		};

		goBack.setScale(0.6F);
		// Half a button width in from the left edge; plane is placed at 1.2 widths so it lands
		// just to the right of it.
		goBack.setPosition(goBack.getWidth() / 2, goBack.getHeight() / 2);
		goBack.enableGlobalAnim(true);
		attachChild(goBack);

		settings = new ButtonRound(BaseMenuScene.MENU_SETTINGS, 3, 9) {
			@Override
			public boolean doAct() {
				GameActivity.getScenemanager().getHud().dispDialog(new DiagPauseMenu(Tools.getText("Settings")));
				return true;
			}
		};

		settings.setScale(0.6F);
		// Mirrors goBack on the right edge; achievements at width minus 1.2 widths sits just to
		// its left.
		settings.setPosition(getWidth()-settings.getWidth() / 2, settings.getHeight() / 2);
		attachChild(settings);
		
		plane = new ButtonRound(10099, 3, 28) {
			@Override
			public boolean doAct() {
				// Passes 1, the player manager's current world and DiagWorld.totalNb to the world
				// dialog.
				GameActivity.getScenemanager().getHud().dispDialog(new DiagWorld(1,GameActivity.getPlayermanager().getActualWorld(),DiagWorld.totalNb));
				return true;
			}
		};

		plane.setScale(0.6F);
		plane.setPosition(plane.getWidth()*1.2f, plane.getHeight()/ 2);
		attachChild(plane);
		
		
		achievements = new ButtonRound(BaseMenuScene.MENU_ACHIEVEMENTS, 3, 17) {
			@Override
			public boolean doAct() {
				// The social manager's frombutton flag is set only when not signed in; the
				// achievements request is made either way.
				if(!GameActivity.get().isSignedIn()){
					GameActivity.getSocialmanager().frombutton = true;
				}
				GameActivity.get().onShowAchievementsRequested();
				return true;
			}
		};

		achievements.setScale(0.6F);
		achievements.setPosition(getWidth()-achievements.getWidth()*1.2f, achievements.getHeight()/ 2);
		attachChild(achievements);
	

		setTouchAreas();
	}

	@Override
	public void setTouchAreas() {
		// Each registration has its own null check, so any button field still null is skipped
		// instead of being passed to the HUD.
		if (goBack != null) {
			GameActivity.getScenemanager().getHud().registerTouchArea(goBack);
		}
		if (plane != null) {
			GameActivity.getScenemanager().getHud().registerTouchArea(plane);
		}
		if (settings != null) {
			GameActivity.getScenemanager().getHud().registerTouchArea(settings);
		}
		if (test != null) {
			GameActivity.getScenemanager().getHud().registerTouchArea(test);
		}
		if (achievements != null) {
			GameActivity.getScenemanager().getHud().registerTouchArea(achievements);
		}
		super.setTouchAreas();
	}

	@Override
	public void clearTouchAreas() {
		if (goBack != null) {
			GameActivity.getScenemanager().getHud().unregisterTouchArea(goBack);
		}
		if (plane != null) {
			GameActivity.getScenemanager().getHud().unregisterTouchArea(plane);
		}
		if (settings != null) {
			GameActivity.getScenemanager().getHud().unregisterTouchArea(settings);
		}
		
		if (test != null) {
			GameActivity.getScenemanager().getHud().unregisterTouchArea(test);
		}
		if (achievements != null) {
			GameActivity.getScenemanager().getHud().unregisterTouchArea(achievements);
		}
		super.clearTouchAreas();
	}

	@Override
	public void doAppear(float delay) {
		super.doAppear(delay);
		setX(GameActivity.getWidth()*0.5f);
		clearEntityModifiers();
		// Clears a leave slide that may still be running, then rises from -200 to half the bar
		// height with a back-out ease.
		registerEntityModifier(new MoveYModifier(0.5f,-200,getHeight()*0.5f,EaseBackOut.getInstance()));
	}

	@Override
	public void doLeave(float delay) {
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(0.5f,getY(),-200){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				setVisible(false);
				// Once below the screen the bar is hidden and skips updates until doAppear moves
				// it again.
				setIgnoreUpdate(true);
			}
			});
	}

}
