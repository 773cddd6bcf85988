/*
 * Scrollable vertical menu scene. Its items are children of menuItemsBox, a full-width entity that
 * starts centred with height 0 and grows as items are added. A scroll detector is fed from both
 * scene and item touches. When a drag starts, the detector unregisters the items' touch areas and
 * moves the box. On release, a quick flick first lets the box glide. A second pass then
 * re-registers the touch areas and bounces the box back inside the margins set by limitBegin and
 * limitEnd. BaseMenuSceneAnimator reads menuItemsBox's height to place the items.
 */
package com.torneto.lib.engine.menus;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.tools.Tools;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.EntityBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseSineOut;

public class ClassicMenu extends BaseMenuScene implements MenuScene.IOnMenuItemClickListener, ScrollDetector.IScrollDetectorListener {

	protected SurfaceScrollDetector mScrollDetector;
	/**
	 * Its height is the sum of each added entity's scaled height plus spacing, and both the
	 * snap-back and the animator layout use it.
	 */
	protected Entity menuItemsBox;
	/**
	 * Margin kept between the box's upper edge (y + height/2) and the screen height.
	 */
	protected float limitBegin = 100;
	/**
	 * Margin kept between the box's lower edge (y - height/2) and 0.
	 */
	protected float limitEnd = 100;

	public ClassicMenu(final Camera pCamera) {
		super(pCamera, new BaseMenuSceneAnimator());
		this.setOnMenuItemClickListener(this);

		this.menuItemsBox = new Entity(JustGameActivity.getWidth() * 0.5f,
				JustGameActivity.getHeight() * 0.5f,
				JustGameActivity.getWidth(), 0);
		this.attachChild(menuItemsBox);
		menuItemsBox.setZIndex(100);

		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.mScrollDetector.setEnabled(true);
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);

		this.setBackground(new EntityBackground(JustGameActivity
				.getScenemanager().gradiantBackground));
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		// The detector sees every event before the normal scene handling runs.
		this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		return super.onSceneTouchEvent(pScene, pSceneTouchEvent);
	}

	/**
	 * Time and box y at the start of a drag; the flick speed is measured from them.
	 */
	protected long starttime = 0;
	protected float startY = 0;

	@Override
	public void onScrollStarted(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX, final float pDistanceY) {

		// Item touches are turned off while dragging so a drag does not click. With no items the
		// loop body never runs, so starttime and startY keep their earlier values.
		for (int i = this.mMenuItems.size() - 1; i >= 0; i--) {
			this.unregisterTouchArea(this.mMenuItems.get(i));
			starttime = System.currentTimeMillis();
			startY = menuItemsBox.getY();

		}
	}

	@Override
	public void onScroll(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX, final float pDistanceY) {
		menuItemsBox.setY(menuItemsBox.getY() - pDistanceY);
	}

	@Override
	public void onScrollFinished(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX,
			final float pDistanceY) {
		// First pass: flick momentum may still apply.
		this.onScrollFinished(pScollDetector, pPointerID, pDistanceX,
				pDistanceY, false);
	}

	public void onScrollFinished(final ScrollDetector pScollDetector,
			final int pPointerID, final float pDistanceX,
			final float pDistanceY, final boolean secondpass) {

		// Seconds since the drag started.
		final float timetaken = (System.currentTimeMillis() - starttime) / 1000f;

		// a quick flick keeps the box gliding, then the bounds are checked again
		if (timetaken < 0.25f && !secondpass) {
			final float distance = menuItemsBox.getY() - startY;
			// Example: a 0.1 s flick that moved 50 glides for 0.3 to y + (0.2 / 0.1) * 50 = y +
			// 100. Touch areas stay off until the second pass, which skips this branch.
			menuItemsBox.registerEntityModifier(new MoveYModifier(
					0.4f - timetaken, menuItemsBox.getY(), (0.2f / timetaken)
							* distance + menuItemsBox.getY(),
					EaseSineOut.getInstance()) {

				@Override
				protected void onModifierFinished(final IEntity pItem) {
					super.onModifierFinished(pItem);
					onScrollFinished(pScollDetector, pPointerID, pDistanceX,
							pDistanceY, true);
				}

			});
			return;
		}

		// Item touches are restored only once the box comes to rest.
		for (int i = this.mMenuItems.size() - 1; i >= 0; i--) {
			this.registerTouchArea(this.mMenuItems.get(i));
		}

		// A box shorter than the band between both margins is simply recentred.
		if (menuItemsBox.getHeight() < JustGameActivity.getHeight()
				- limitBegin - limitEnd) {
			menuItemsBox.registerEntityModifier(new MoveYModifier(1,
					menuItemsBox.getY(), JustGameActivity.getHeight() * 0.5f,
					EaseBounceOut.getInstance()));
		} else {

			// Half the overflow. For example, screen 800 and box 1000 give 100, and the lower-edge
			// target is 400 + 100 + 100 = 600, whose lower edge sits at limitEnd.
			final float difference = (menuItemsBox.getHeight() - JustGameActivity
					.getHeight()) * 0.5f;
			if (menuItemsBox.getY() - menuItemsBox.getHeight() * 0.5f > limitEnd) {
				menuItemsBox.registerEntityModifier(new MoveYModifier(1,
						menuItemsBox.getY(), JustGameActivity.getHeight()
								* 0.5f + difference + limitEnd,
						EaseBounceOut.getInstance()));
			} else if (menuItemsBox.getY() + menuItemsBox.getHeight() * 0.5f < JustGameActivity
					.getHeight() - limitBegin) {

				menuItemsBox.registerEntityModifier(new MoveYModifier(1,
						menuItemsBox.getY(), JustGameActivity.getHeight()
								* 0.5f - difference - limitBegin,
						EaseBounceOut.getInstance()));
			}

		}
	}

	@Override
	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);

		// For example, two items 60 high with spacing 3 give a box height of 126.
		menuItemsBox.setHeight(menuItemsBox.getHeight()
				+ pMenuItem.getHeightScaled()
				+ this.getMenuSceneAnimator().getMenuItemSpacing());

		menuItemsBox.attachChild(pMenuItem);

		// Items with a negative ID are shown but cannot be clicked.
		if (pMenuItem.getID() > -1) {
			this.registerTouchArea(pMenuItem);
		}
		if (menuItemsBox.getHeight() > JustGameActivity.getHeight()
				- limitBegin - limitEnd) {
			// An overflowing box starts with its upper edge at screen height minus limitBegin.
			// With screen 800 and box 1000, y = 400 - 100 - 100 = 200, and the edge is at 700.
			menuItemsBox.setY(JustGameActivity.getHeight()
					* 0.5f
					- (menuItemsBox.getHeight() - JustGameActivity.getHeight())
					* 0.5f - limitBegin);
		}

	}

	/**
	 * Adds a plain entity to the column. It grows the box but is not kept in mMenuItems and never
	 * gets a touch area; an argument typed as IMenuItem selects the overload above.
	 */
	public void addMenuItem(final IEntity pMenuItem) {

		menuItemsBox.setHeight(menuItemsBox.getHeight()
				+ pMenuItem.getHeightScaled()
				+ this.getMenuSceneAnimator().getMenuItemSpacing());

		menuItemsBox.attachChild(pMenuItem);

		if (menuItemsBox.getHeight() > JustGameActivity.getHeight()
				- limitBegin - limitEnd) {
			menuItemsBox.setY(JustGameActivity.getHeight()
					* 0.5f
					- (menuItemsBox.getHeight() - JustGameActivity.getHeight())
					* 0.5f - limitBegin);
		}

	}

	@Override
	public void clearMenuItems() {
		// Works from the end so removal does not shift the indexes still to visit. The height
		// reset to 0 ignores entities added through the IEntity overload, which remain attached.
		for (int i = this.mMenuItems.size() - 1; i >= 0; i--) {
			final IMenuItem menuItem = this.mMenuItems.remove(i);
			this.menuItemsBox.detachChild(menuItem);
			this.unregisterTouchArea(menuItem);
			Tools.removeEntity(menuItem);
		}
		menuItemsBox.setHeight(0);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {

		super.onAreaTouched(pSceneTouchEvent, pTouchArea, pTouchAreaLocalX,
				pTouchAreaLocalY);

		// Touching an item stops any glide or bounce of the box.
		menuItemsBox.clearEntityModifiers();

		switch (pSceneTouchEvent.getAction()) {
		// Down and move on an item are forwarded, so a drag that begins on an item still scrolls.
		case TouchEvent.ACTION_DOWN:
		case TouchEvent.ACTION_MOVE:
			this.mScrollDetector.onTouchEvent(pSceneTouchEvent);
		}
		return true;
	}

}
