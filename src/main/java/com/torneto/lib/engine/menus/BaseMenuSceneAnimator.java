/*
 * Lays out menu items in a single column and starts each item's enter or leave animation through
 * the activity's animator manager. Both build methods reset mCurrentHeight first, because
 * getMenuItemY adds each item's height to that running total. Items must therefore be positioned
 * once each, in index order, per build. getMenuItemY casts the scene to ClassicMenu and sizes the
 * column from its menuItemsBox, so the animator only lays out ClassicMenu scenes. The slide-in
 * start position of each item comes from mDirection.
 */
package com.torneto.lib.engine.menus;

import com.torneto.lib.JustGameActivity;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.animator.MenuSceneAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.align.VerticalAlign;
import org.andengine.util.adt.spatial.Direction;
import org.andengine.util.modifier.ease.EaseCircularOut;
import org.andengine.util.modifier.ease.IEaseFunction;

public class BaseMenuSceneAnimator extends MenuSceneAnimator {

	private static final IEaseFunction EASEFUNCTION_DEFAULT = EaseCircularOut.getInstance();
	private static final Direction DIRECTION_DEFAULT = Direction.RIGHT;
	protected static final float DURATION = 1;

	protected IEaseFunction mEaseFunction;
	protected Direction mDirection;
	/**
	 * Running total of item height plus spacing for the items already placed in the current build.
	 */
	private float mCurrentHeight;

	public BaseMenuSceneAnimator() {
		this(DIRECTION_DEFAULT, EASEFUNCTION_DEFAULT);
	}

	public BaseMenuSceneAnimator(final IEaseFunction pEaseFunction) {
		this(DIRECTION_DEFAULT, pEaseFunction);
	}

	public BaseMenuSceneAnimator(final Direction pDirection) {
		this(pDirection, EASEFUNCTION_DEFAULT);
	}

	public BaseMenuSceneAnimator(final Direction pDirection, final IEaseFunction pEaseFunction) {
		super();
		this.mDirection = pDirection;
		this.mEaseFunction = pEaseFunction;
		// Only this constructor sets the spacing to 3; the align constructors keep the superclass
		// value.
		this.mMenuItemSpacing = 3;

	}

	public BaseMenuSceneAnimator(final HorizontalAlign pHorizontalAlign, final VerticalAlign pVerticalAlign) {
		this(pHorizontalAlign, pVerticalAlign, DIRECTION_DEFAULT, EASEFUNCTION_DEFAULT);
	}

	public BaseMenuSceneAnimator(final HorizontalAlign pHorizontalAlign, final VerticalAlign pVerticalAlign, final IEaseFunction pEaseFunction) {
		this(pHorizontalAlign, pVerticalAlign, DIRECTION_DEFAULT, pEaseFunction);
	}

	public BaseMenuSceneAnimator(final HorizontalAlign pHorizontalAlign, final VerticalAlign pVerticalAlign, final Direction pDirection) {
		this(pHorizontalAlign, pVerticalAlign, pDirection, EASEFUNCTION_DEFAULT);
	}

	public BaseMenuSceneAnimator(final HorizontalAlign pHorizontalAlign, final VerticalAlign pVerticalAlign, final Direction pDirection, final IEaseFunction pEaseFunction) {
		super(pHorizontalAlign, pVerticalAlign);
		this.mDirection = pDirection;
		this.mEaseFunction = pEaseFunction;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public IEaseFunction getEaseFunction() {
		return this.mEaseFunction;
	}

	public void setEaseFunction(final IEaseFunction pEaseFunction) {
		this.mEaseFunction = pEaseFunction;
	}

	public Direction getDirection() {
		return this.mDirection;
	}

	public void setDirection(final Direction pDirection) {
		this.mDirection = pDirection;
	}


	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onMenuItemPositionBuilt(final MenuScene pMenuScene, final int pIndex, final IMenuItem pMenuItem, final float pX, final float pY) {
		pMenuItem.setPosition(pX, pY);
		// The enter delay grows with the index, so items start in sequence; item 4 gets 4 * 0.005
		// = 0.02. Alpha is set to 0 after the animator is registered.
		JustGameActivity.getAnimatormanager().doMenuEnterAnimator(pMenuItem,
				pIndex * 0.005f);
		pMenuItem.setAlpha(0f);
	}

	private void onMenuItemPositionQuit(final MenuScene pMenuScene,
                                        final int pIndex, final IMenuItem pMenuItem,
                                        final float x, final float y) {

		// The leave delay is ten times the enter step, so index 3 gets 0.15.
		JustGameActivity.getAnimatormanager().doMenuLeaveAnimator(pMenuItem,
				pIndex * 0.05f);
	}

	@Override
	public void buildMenuSceneAnimations(final MenuScene pMenuScene) {
		// Reset before super, which calls getMenuItemY for each item; otherwise a rebuild would
		// start below the previous column.
		mCurrentHeight = 0;

		super.buildMenuSceneAnimations(pMenuScene);

		// Any exception from sorting is ignored, so the menu still builds.
		try {
			pMenuScene.sortChildren();
		} catch (final Exception e) {

		}
	}

	public void buildQuitMenuSceneAnimations(final MenuScene pMenuScene) {
		mCurrentHeight = 0;
		// Computes x and y for every item in order, as a build does, so mCurrentHeight advances
		// the same way before each leave animation starts.
		final int menuItemCount = pMenuScene.getMenuItemCount();

		for (int i = 0; i < menuItemCount; i++) {
			final IMenuItem menuItem = pMenuScene.getMenuItem(i);

			final float x = this.getMenuItemX(pMenuScene, i);
			final float y = this.getMenuItemY(pMenuScene, i);

			this.onMenuItemPositionQuit(pMenuScene, i, menuItem, x, y);
		}
	}

	@Override
	protected void onMenuItemPositionReset(final MenuScene pMenuScene, final int pIndex, final IMenuItem pMenuItem, final float pX, final float pY) {
		// Moves the item to its off-screen start for the current direction and drops its running
		// modifiers.
		final float fromX = this.getFromX(pMenuScene, pMenuItem, pX);
		final float fromY = this.getFromY(pMenuScene, pMenuItem, pY);

		pMenuItem.setPosition(fromX, fromY);
		pMenuItem.resetEntityModifiers();
	}

	protected float getFromX(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pX) {
		// LEFT-type directions start half an item past the right edge, and RIGHT-type directions
		// start half an item left of 0. For example, with a scene 800 wide and an item 200 wide,
		// LEFT gives 900 and RIGHT gives -100. UP and DOWN keep the laid-out x. Any other constant
		// throws.
		switch (this.mDirection) {
		case LEFT:
		case UP_LEFT:
		case DOWN_LEFT:
			return pMenuScene.getWidth() + pMenuItem.getWidth() * 0.5f;
		case RIGHT:
		case UP_RIGHT:
		case DOWN_RIGHT:
			return -(pMenuItem.getWidth() * 0.5f);
		case UP:
		case DOWN:
			return pX;
		default:
			throw new IllegalArgumentException();
		}
	}

	protected float getFromY(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pY) {
		// UP-type directions start half an item below 0, and DOWN-type directions start half an
		// item past the scene height. LEFT and RIGHT keep the laid-out y.
		switch (this.mDirection) {
		case UP:
		case UP_LEFT:
		case UP_RIGHT:
			return -(pMenuItem.getHeight() * 0.5f);
		case DOWN:
		case DOWN_LEFT:
		case DOWN_RIGHT:
			return pMenuScene.getHeight() + pMenuItem.getHeight() * 0.5f;
		case LEFT:
		case RIGHT:
			return pY;
		default:
			throw new IllegalArgumentException();
		}
	}

	@Override
	protected float getMenuItemY(final MenuScene pMenuScene,
                                 final int pMenuItemIndex) {

		// Uses the height of the scrolling box, not of the scene. A scene that is not a
		// ClassicMenu fails this cast.
		final float menuSceneHeight = ((ClassicMenu) pMenuScene).menuItemsBox
				.getHeight();

		final IMenuItem menuItem = pMenuScene.getMenuItem(pMenuItemIndex);
		float baseY;
		// TOP starts from the box height, BOTTOM from mOverallHeight, and CENTER from the average
		// of the two.
		switch (this.mVerticalAlign) {
		case TOP:
			baseY = menuSceneHeight;
			break;
		case CENTER:
			baseY = mOverallHeight * 0.5f + menuSceneHeight * 0.5f;
			break;
		case BOTTOM:
			baseY = mOverallHeight;
			break;
		default:
			throw new IllegalArgumentException(
					"Unexpected "
							+ VerticalAlign.class.getSimpleName()
							+ " with value: '"
							+ this.mVerticalAlign + "'.");
		}

		final float menuItemHeight = menuItem.getHeight();

		// Example with TOP, box height 300, spacing 3 and items 50 high: item 0 gets 300 - 25 - 0
		// = 275 and the total becomes 53. Item 1 gets 300 - 25 - (3 + 53) = 219.
		final float y = baseY - menuItemHeight * 0.5f - (pMenuItemIndex
				* this.mMenuItemSpacing + this.mCurrentHeight);
		this.mCurrentHeight += this.mMenuItemSpacing + menuItemHeight;

		return (this.mOffsetY + y);
	}

}
