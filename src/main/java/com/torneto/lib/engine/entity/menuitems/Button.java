package com.torneto.lib.engine.entity.menuitems;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.interfaces.IAppearable;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * A touchable button of the menus and of the HUD.
 * The menu or the HUD that holds it calls doClic() then doAct() when it is clicked;
 * the tile shown is the style (or state) of the button: stopAnimation(tile) changes it.
 */
public class Button extends AnimatedSprite implements IMenuItem, IAppearable {

	protected final int mID;
	protected boolean mGlobalAnim = false;

	public Button(final int pID, final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final int pTile) {
		super(pX, pY, pTiledTextureRegion, JustGameActivity.get().getVertexBufferObjectManager());
		this.mID = pID;
		stopAnimation(pTile);
	}

	@Override
	public int getID() {
		return mID;
	}

	/**
	 * The whole screen animates (HUD transition, menu leaving) before doAct()
	 */
	public void enableGlobalAnim(final boolean pEnabled) {
		mGlobalAnim = pEnabled;
	}

	public boolean isGlobalAnimNeeded() {
		return mGlobalAnim;
	}

	/**
	 * First step of a clic: the feedback
	 */
	public void doClic() {
		JustGameActivity.getMusicmanager().playButtonSound();
	}

	/**
	 * Second step of a clic: the action. By default the id goes to the scene manager.
	 * @return true if the clic was handled
	 */
	public boolean doAct() {
		return JustGameActivity.getScenemanager().afterMenuItemClicked(null, this, 0, 0);
	}

	@Override
	public void doAppear(float delay) {
		JustGameActivity.getAnimatormanager().doMenuEnterAnimator(this, delay);
	}

	@Override
	public void doLeave(float delay) {
		JustGameActivity.getAnimatormanager().doMenuLeaveAnimator(this, delay);
	}

	@Override
	public void onSelected() {
		JustGameActivity.getAnimatormanager().doButtonSelectedAnimator(this);
	}

	@Override
	public void onUnselected() {
		JustGameActivity.getAnimatormanager().doButtonUnselectedAnimator(this);
	}
}
