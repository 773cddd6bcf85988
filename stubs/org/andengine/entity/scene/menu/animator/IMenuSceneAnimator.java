// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.scene.menu.animator;

import org.andengine.entity.scene.menu.MenuScene;

public interface IMenuSceneAnimator {
	public float getMenuItemSpacing();
	public void setMenuItemSpacing(final float pMenuItemSpacing);
	public void buildMenuSceneAnimations(final MenuScene pMenuScene);
	public void resetMenuSceneAnimations(final MenuScene pMenuScene);
}
