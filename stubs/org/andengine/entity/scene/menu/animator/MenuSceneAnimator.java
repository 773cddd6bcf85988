// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.scene.menu.animator;

import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.align.VerticalAlign;

/** Lays the menu items out in a column (AnchorCenter: y upwards, the first item on top). */
public abstract class MenuSceneAnimator implements IMenuSceneAnimator {
	protected HorizontalAlign mHorizontalAlign;
	protected VerticalAlign mVerticalAlign;
	protected float mMenuItemSpacing = 1;
	protected float mOverallHeight;
	/**
	 * Unlike AndEngine, there are no setters for the offsets or alignments here, so the offsets
	 * stay 0 unless a subclass sets them.
	 */
	protected float mOffsetX, mOffsetY;

	public MenuSceneAnimator() {
		this(HorizontalAlign.CENTER, VerticalAlign.CENTER);
	}

	public MenuSceneAnimator(final HorizontalAlign pHorizontalAlign, final VerticalAlign pVerticalAlign) {
		this.mHorizontalAlign = pHorizontalAlign;
		this.mVerticalAlign = pVerticalAlign;
	}

	@Override public float getMenuItemSpacing() { return this.mMenuItemSpacing; }
	@Override public void setMenuItemSpacing(final float pMenuItemSpacing) { this.mMenuItemSpacing = pMenuItemSpacing; }

	protected abstract void onMenuItemPositionBuilt(final MenuScene pMenuScene, final int pIndex, final IMenuItem pMenuItem, final float pX, final float pY);
	protected abstract void onMenuItemPositionReset(final MenuScene pMenuScene, final int pIndex, final IMenuItem pMenuItem, final float pX, final float pY);

	@Override
	public void buildMenuSceneAnimations(final MenuScene pMenuScene) {
		this.updateOverallHeight(pMenuScene);
		for(int i = 0; i < pMenuScene.getMenuItemCount(); i++) {
			final float x = this.getMenuItemX(pMenuScene, i);
			final float y = this.getMenuItemY(pMenuScene, i);
			this.onMenuItemPositionBuilt(pMenuScene, i, pMenuScene.getMenuItem(i), x, y);
		}
	}

	@Override
	public void resetMenuSceneAnimations(final MenuScene pMenuScene) {
		this.updateOverallHeight(pMenuScene);
		for(int i = 0; i < pMenuScene.getMenuItemCount(); i++) {
			final float x = this.getMenuItemX(pMenuScene, i);
			final float y = this.getMenuItemY(pMenuScene, i);
			this.onMenuItemPositionReset(pMenuScene, i, pMenuScene.getMenuItem(i), x, y);
		}
	}

	protected float getMenuItemX(final MenuScene pMenuScene, final int pIndex) {
		final float menuItemWidth = pMenuScene.getMenuItem(pIndex).getWidth();
		switch(this.mHorizontalAlign) {
			case LEFT:
				return this.mOffsetX + menuItemWidth * 0.5f;
			case RIGHT:
				return this.mOffsetX + pMenuScene.getWidth() - menuItemWidth * 0.5f;
			default:
				return this.mOffsetX + pMenuScene.getWidth() * 0.5f;
		}
	}

	protected float getMenuItemY(final MenuScene pMenuScene, final int pIndex) {
		final float top;
		switch(this.mVerticalAlign) {
			case TOP:
				top = pMenuScene.getHeight();
				break;
			case BOTTOM:
				top = this.mOverallHeight;
				break;
			default:
				top = (pMenuScene.getHeight() + this.mOverallHeight) * 0.5f;
		}
		float above = 0;
		for(int i = 0; i < pIndex; i++) {
			above += pMenuScene.getMenuItem(i).getHeight() + this.mMenuItemSpacing;
		}
		return this.mOffsetY + top - above - pMenuScene.getMenuItem(pIndex).getHeight() * 0.5f;
	}

	private void updateOverallHeight(final MenuScene pMenuScene) {
		float overallHeight = 0;
		for(int i = 0; i < pMenuScene.getMenuItemCount(); i++) {
			overallHeight += pMenuScene.getMenuItem(i).getHeight();
		}
		this.mOverallHeight = overallHeight + Math.max(0, pMenuScene.getMenuItemCount() - 1) * this.mMenuItemSpacing;
	}
}
