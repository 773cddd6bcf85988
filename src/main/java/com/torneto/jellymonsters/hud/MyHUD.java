/*
 * Runs the game's heads-up display. It rebuilds a top and a bottom navigation sub-HUD each time
 * the scene type changes, and keeps a stack of dialogs in currentdialogs, an optional level-social
 * panel, a lazily built transition overlay and a network indicator. Opening a dialog hides both
 * navigation bars and the current scene if it is IAppearable. goBack pops the stack and restores
 * them once it is empty. When no dialog is open, touches are held back from HUD areas while the
 * scene reports a gesture or a jelly drag.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.effects.SPColoredWavesRect;
import com.torneto.jellymonsters.hud.dialogs.DiagDailyGift;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelEnd;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelSocial;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelSocialLogin;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelSocialLogout;
import com.torneto.jellymonsters.scene.game.MainGame;
import com.torneto.jellymonsters.scene.menus.PinchDragScene;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.interfaces.IAppearable;
import com.torneto.lib.managers.SceneManager;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;

public class MyHUD extends com.torneto.lib.scenes.hud.MyHUD {

	// Variables

	// SubHud
	SubHUD navigationTop, navigationBottom;

	// Dialog
	List<DialogSubhud> currentdialogs = new ArrayList<DialogSubhud>();
	/**
	 * At most one level-social panel is held at a time; dispLevelSocial replaces it and
	 * clearLevelSocial drops it.
	 */
	DiagLevelSocial lvlSocial;

	// Transition
	public SPColoredWavesRect bgBuilder = new SPColoredWavesRect(400);
	/**
	 * Built on the first setNetworkStatus call, not in the constructor.
	 */
	ButtonRound networkStatus;
	/**
	 * Built on the first doTransition call and reused afterwards.
	 */
	Transition transition;

	public MyHUD() {
		super();
		// Attached in the constructor, so it is added before any child that later methods attach.
		attachChild(bgBuilder);
	}

	// Details
	public void setNetworkStatus(boolean working) {
		if (networkStatus == null) {
			// The indicator starts at 30% size and fully transparent, so the first call fades it
			// in or simply keeps it hidden.
			networkStatus = new ButtonRound(0, GameActivity.getWidth() - 50, 100, 4, 20);
			attachChild(networkStatus);
			networkStatus.setSize(networkStatus.getWidth() * 0.3f, networkStatus.getHeight() * 0.3f);
			networkStatus.setAlpha(0);
		}
		// A working network shows the indicator and a failure hides it; each branch also stops a
		// different animation on the button.
		if (working) {
			networkStatus.stopAnimation(2);
			networkStatus.doAppear(0);
		} else {
			networkStatus.stopAnimation(1);
			networkStatus.doLeave(0);
		}
	}

	public void doFaceBookRefresh() {
		// Only direct children that are SubHUD instances receive the refresh.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildByIndex(i) instanceof SubHUD)
				((SubHUD) getChildByIndex(i)).doFaceBookRefresh();
		}
	}

	// Overrides
	public float doTransition(boolean close) {
		if (transition == null) {
			transition = new Transition();
			attachChild(transition);
		}
		// Sorting after the overlay may have been attached applies its z-index against the
		// navigation bars and dialogs.
		sortChildren();
		if (close) {
			if (navigationBottom != null)
				navigationBottom.doLeave(0);
			if (navigationTop != null)
				navigationTop.doLeave(0);
			// Closing hides the bars at once and brings the overlay in after 0.25 s; opening does
			// the reverse, with the overlay leaving after 0.7 s.
			transition.doAppear(0.25f);
		} else {
			if (navigationBottom != null)
				navigationBottom.doAppear(0);
			if (navigationTop != null)
				navigationTop.doAppear(0);
			transition.doLeave(0.7f);
		}
		return super.doTransition(close);
	}

	public void refreshMoves(boolean ismoving) {
		// TOP
		if (navigationTop != null && navigationTop instanceof GameSubhudTop)
			((GameSubhudTop) navigationTop).refreshMoves(ismoving);
	}

	public void refreshEggs() {
		if (navigationTop != null && navigationTop instanceof GameSubhudTop)
			((GameSubhudTop) navigationTop).refreshEggs();
	}

	public void blockMovesGameHud() {
		// TOP
		if (navigationTop != null && navigationTop instanceof GameSubhudTop)
			((GameSubhudTop) navigationTop).blockMoves();
	}

	// Dialogs

	public void dispDialog(DialogSubhud dialog) {
		// Defaults to clean, which empties the dialog stack first.
		dispDialog(dialog, true);
	}

	public void dispDialog(DialogSubhud dialog, boolean clean) {
		// With clean, goBack(true) is looped until it returns false, which happens only when the
		// stack is empty. Without clean and with exactly one open dialog, that dialog leaves but
		// stays in the list, so a later goBack shows it again. With two or more open, none are
		// hidden.
		if (clean)
			while (goBack(true)) {
			}
		else if (currentdialogs.size() == 1) {
			currentdialogs.get(0).doLeave(0, true);
		}

		// The new dialog goes on top of the stack, and the bars and scene are hidden even if
		// emptying the stack had just shown them.
		attachChild(dialog);
		dialog.doAppear(0);
		currentdialogs.add(dialog);
		if (navigationBottom != null)
			navigationBottom.doLeave(0);
		if (navigationTop != null)
			navigationTop.doLeave(0);
		if (GameActivity.getScene() instanceof IAppearable)
			((IAppearable) GameActivity.getScene()).doLeave(0);
	}

	public void dispLevelSocial(DBLevel lvl) {
		clearLevelSocial();
		// A non-null fbuser selects the logged-in variant of the panel.
		if (GameActivity.getSocialmanager().fbuser != null)
			lvlSocial = new DiagLevelSocialLogin(lvl);
		else
			lvlSocial = new DiagLevelSocialLogout(lvl);
		attachChild(lvlSocial);
		sortChildren();
		lvlSocial.doAppear(0);
	}

	public void clearLevelSocial() {
		if (lvlSocial != null)
			lvlSocial.doLeave(0);
		// Cleared whether or not a panel existed, so calling this twice is harmless.
		lvlSocial = null;
	}

	public void dispSubHud(SubHUD subHud) {
		// The sub-HUD is tracked neither as navigation nor as a dialog, so switchSceneType does
		// not remove it.
		attachChild(subHud);
		subHud.doAppear(0);
	}

	public boolean goBack() {
		return goBack(false);
	}

	/**
	 * Returns false only when no dialog is open. Without force, a DiagLevelEnd or DiagDailyGift on
	 * top is kept but still reported as handled (true). With force the top is always popped, which
	 * is why the `while (goBack(true))` loops end.
	 */
	public boolean goBack(boolean force) {
		boolean result = false;
		if (currentdialogs == null || currentdialogs.size() <= 0)
			result = false;
		else if (currentdialogs.get(currentdialogs.size() - 1) instanceof DiagLevelEnd && !force)
			result = true;
		else if (currentdialogs.get(currentdialogs.size() - 1) instanceof DiagDailyGift && !force)
			result = true;
		else {
			DialogSubhud dialog = currentdialogs.remove(currentdialogs.size() - 1);
			dialog.doLeave(0);
			// After a pop, the dialog below reappears. When the last one is removed, the bars and
			// scene come back.
			if (currentdialogs.size() > 0)
				currentdialogs.get(currentdialogs.size() - 1).doAppear(0);
			else {
				if (navigationBottom != null)
					navigationBottom.doAppear(0);
				if (navigationTop != null)
					navigationTop.doAppear(0);
				if (GameActivity.getScene() instanceof IAppearable)
					((IAppearable) GameActivity.getScene()).doAppear(0);
			}
			result = true;
		}
		return result;
	}

	public void switchSceneType(SceneManager.SceneType sceneType) {
		super.switchSceneType(sceneType);
		if (navigationBottom != null) {
			// The old bars' touch areas are unregistered before removal, because the new sub-HUD
			// constructors register their own buttons on this same HUD.
			navigationBottom.clearTouchAreas();
			Tools.removeEntity(navigationBottom);
		}
		if (navigationTop != null) {
			navigationTop.clearTouchAreas();
			Tools.removeEntity(navigationTop);
		}
		// The pops are forced so that a level-end or daily-gift dialog does not survive the scene
		// change.
		while (goBack(true)) {
		}

		switch (sceneType) {
		case TITLE:
			navigationTop = new TitleSubhudTop();
			attachChild(navigationTop);
			navigationBottom = new TitleSubhudBottom();
			attachChild(navigationBottom);
			break;
		case MAINGAME:
			GameActivity.getMusicmanager().playLevelMusic();
			navigationBottom = new GameSubhudBottom();
			attachChild(navigationBottom);
			navigationTop = new GameSubhudTop();
			attachChild(navigationTop);
			break;
		// Every scene type other than TITLE and MAINGAME gets the menu bars.
		default:
			navigationTop = new MenuSubhudTop();
			attachChild(navigationTop);
			navigationBottom = new MenuSubhudBottom();
			attachChild(navigationBottom);
			break;
		}

		if (navigationBottom != null)
			navigationBottom.doAppear(0);
		if (navigationTop != null)
			navigationTop.doAppear(0);

		// Daily gift on world choice
		if (sceneType == SceneManager.SceneType.WORLDCHOICE && GameActivity.getPlayermanager().isNewDay())
			dispDialog(new DiagDailyGift());
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		// This filter applies only with no dialog open: a pinch or drag gesture, or a jelly drag
		// while a level runs, returns false without HUD areas seeing the touch.
		if (currentdialogs == null || currentdialogs.size() == 0) {
			if (GameActivity.getScene() instanceof PinchDragScene && ((PinchDragScene) GameActivity.getScene()).userDoGesture())
				return false;
			if (GameActivity.getScene() instanceof MainGame && ((MainGame) GameActivity.getScene()).isDragJelly() && GameActivity.getScoremanager().levelIsRunning)
				return false;
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	// Ads
	public void adRefresh() {
		// Only the title top bar owns an ad button; other screens ignore the call.
		if (navigationTop instanceof TitleSubhudTop)
			((TitleSubhudTop) navigationTop).adRefresh();
	}

	public void switchAds(boolean on) {
		if (navigationTop instanceof TitleSubhudTop)
			((TitleSubhudTop) navigationTop).adRefresh();
	}
}
