/*
 * Runs a menu scene that can hold extra items pinned at absolute positions alongside the
 * animator-laid-out ones. A click is first forwarded to the activity's scene manager, then the
 * quit animations play on the animator and on each pinned Button. After that the item's action
 * runs, either at once or, for a Button asking for a global animation, after a half-second delay
 * that is followed by rebuilding the appear animations.
 */
package com.torneto.lib.engine.menus;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.entity.menuitems.Button;

import java.util.ArrayList;
import java.util.Collection;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.IMenuSceneAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;

public class BaseMenuScene extends MenuScene implements
		MenuScene.IOnMenuItemClickListener {

	/**
	 * Ids count up from MENU_QUIT (10001), so MENU_PLAY is 10002 and MENU_FEEDBACK is 10110, while
	 * MENU_FACEBOOKSHARE is a fixed literal.
	 */
	public static final int MENU_RESET = 10000;
	public static final int MENU_QUIT = MENU_RESET + 1;
	public static final int MENU_PLAY = MENU_QUIT + 1;
	public static final int MENU_HOME = MENU_QUIT + 2;
	public static final int MENU_ABOUT = MENU_QUIT + 3;
	public static final int MENU_STORY = MENU_QUIT + 4;
	public static final int MENU_EVOLVE = MENU_QUIT + 5;
	public static final int MENU_LEVELS = MENU_QUIT + 6;
	public static final int MENU_REPLAY = MENU_QUIT + 7;
	public static final int MENU_STORE = MENU_QUIT + 8;

	public static final int MENU_MULTIPLAYER = MENU_QUIT + 10;
	public static final int MENU_MULTIPLAYERLEAVE = MENU_QUIT + 11;
	public static final int MENU_OTHERGAMES = MENU_QUIT + 97;
	public static final int MENU_SETTINGS = MENU_QUIT + 98;
	public static final int MENU_SWARM = MENU_QUIT + 100;
	public static final int MENU_FACEBOOK = MENU_QUIT + 101;
	public static final int MENU_FACEBOOKSHARE = 101021;
	public static final int MENU_GAMECENTER = MENU_QUIT + 102;
	public static final int MENU_LEADERBOARD = MENU_QUIT + 103;
	public static final int MENU_ACHIEVEMENTS = MENU_QUIT + 104;
	public static final int MENU_FEEDBACK = MENU_QUIT + 109;

	/**
	 * Items added through addStaticMenuItem, in insertion order, which sets their staggered
	 * animation delays.
	 */
	protected Collection<IMenuItem> staticItems = new ArrayList<IMenuItem>();
	protected Collection<IMenuItem> footerItems;

	public BaseMenuScene(Camera pCamera, IMenuSceneAnimator pMenuSceneAnimator) {
		super(pCamera, pMenuSceneAnimator);
	}

	/**
	 * using an absolute position
	 *
	 * @param pMenuItem
	 * @param px
	 * @param py
	 */
	public void addStaticMenuItem(final IMenuItem pMenuItem, final float px,
                                  final float py) {
		pMenuItem.setPosition(px, py);
		staticItems.add(pMenuItem);
		// Attaching and registering the touch area lets the item be drawn and touched without the
		// menu's own layout.
		this.attachChild(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene,
			final IMenuItem pMenuItem, final float pMenuItemLocalX,
			final float pMenuItemLocalY) {

		JustGameActivity.getScenemanager().onMenuItemClicked(pMenuScene,
				pMenuItem, pMenuItemLocalX, pMenuItemLocalY);
		// The cast in buildQuitAnimations needs the animator given to the constructor to be a
		// BaseMenuSceneAnimator, otherwise a ClassCastException is thrown here.
		buildQuitAnimations();

		if (pMenuItem instanceof Button) {
			((Button) pMenuItem).doClic();
		}

		if (pMenuItem instanceof Button
				&& ((Button) pMenuItem).isGlobalAnimNeeded()) {

			// The half-second wait lets the leave animations play before the action runs and the
			// appear animations restart.
			this.registerEntityModifier(new DelayModifier(0.5f) {
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					afterMenuItemClicked(pMenuScene, pMenuItem, pMenuItemLocalX,
							pMenuItemLocalY);
					buildAnimations();
				}
			});
		} else {
			afterMenuItemClicked(pMenuScene, pMenuItem, pMenuItemLocalX,
					pMenuItemLocalY);
		}
		// Returns false whatever the item or its action did.
		return false;
	}

	@Override
	public void buildAnimations() {
		super.buildAnimations();
		int i = 0;
		for (final IMenuItem pMenuItem : staticItems) {
			if (pMenuItem instanceof Button) {
				final Button b = (Button) pMenuItem;
				// Delays grow by 0.05 s per Button, so the third Button starts at 0.1 s;
				// non-Button items do not advance the count.
				b.doAppear(0.05f * i++);
			}
		}
	}

	protected void buildQuitAnimations() {
		((BaseMenuSceneAnimator) getMenuSceneAnimator())
				.buildQuitMenuSceneAnimations(this);
		int i = 0;
		for (final IMenuItem pMenuItem : staticItems) {
			if (pMenuItem instanceof Button) {
				final Button b = (Button) pMenuItem;
				b.doLeave(0.05f * i++);
			}
		}
	}

	public boolean afterMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		if (pMenuItem instanceof Button) {
			// A Button whose doAct returns true handles the click itself; otherwise the scene
			// manager's result is returned.
			if (((Button) pMenuItem).doAct()) {
				return true;
			}
		}
		return JustGameActivity.getScenemanager().afterMenuItemClicked(
				pMenuScene, pMenuItem, pMenuItemLocalX, pMenuItemLocalY);

	}

}
