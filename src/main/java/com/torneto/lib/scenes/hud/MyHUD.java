/*
 * Runs a HUD that handles touches on its own menu items and passes appear and leave calls on to
 * its children. On down or move it marks one item as selected. A release over that same item
 * counts as a click. The click goes to the scene manager and to the Button's own hooks. If the
 * Button needs the global animation, the follow-up action waits until the HUD's closing transition
 * has run. isClosed records whether that transition closed the HUD, and switchSceneType reopens
 * it.
 */
package com.torneto.lib.scenes.hud;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.interfaces.IAppearable;
import com.torneto.lib.managers.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * Gestion de l'intéface du jeu
 *
 */
public class MyHUD extends HUD implements IOnAreaTouchListener, IAppearable{

	private IMenuItem mSelectedMenuItem;
	protected boolean isClosed=false;

	public MyHUD()
	{
		super();
		// The HUD is its own area touch listener, so touches on its registered areas go through
		// onAreaTouched below.
		setOnAreaTouchListener(this);
		// With binding on, the area that got ACTION_DOWN keeps getting the later move and up
		// events, so a release can be matched to the item pressed.
		setTouchAreaBindingOnActionDownEnabled(true);
	}

	public void doLoad(float percent)
	{
	}

	public void doNetwork(int id)
	{
	}

	public float doTransition(boolean close)
	{
		isClosed=close;
		// The return value is the transition length in seconds, which onMenuItemClicked uses as
		// the DelayModifier duration.
		return 0.5f;
	}

	@Override
	public void doAppear(float delay) {
		for(int a=0;a<getChildCount();a++)
		{
			if(getChildByIndex(a) instanceof IAppearable)
				((IAppearable)getChildByIndex(a)).doAppear(delay);
		}
	}

	@Override
	public void doLeave(float delay) {
		for(int a=0;a<getChildCount();a++)
		{
			if(getChildByIndex(a) instanceof IAppearable)
				((IAppearable)getChildByIndex(a)).doLeave(delay);
		}
	}

	public void switchSceneType(SceneManager.SceneType sceneType)
	{
		// Reopens only a HUD that a global-animation click closed.
		if(isClosed)
			doTransition(false);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		boolean res=false;
		
		if(pTouchArea instanceof IMenuItem){
			final IMenuItem menuItem = (IMenuItem)pTouchArea;
			switch(pSceneTouchEvent.getAction()){
			case TouchEvent.ACTION_DOWN:
			case TouchEvent.ACTION_MOVE:
				if(this.mSelectedMenuItem != null && this.mSelectedMenuItem != menuItem){
					this.mSelectedMenuItem.onUnselected();
				}
				// A new item is selected only when nothing is selected yet.
				if(this.mSelectedMenuItem == null){
					this.mSelectedMenuItem = menuItem;
					this.mSelectedMenuItem.onSelected();
				}
				break;
			case TouchEvent.ACTION_UP:
				// A click needs the release to land on the item that was selected.
				if(this.mSelectedMenuItem == menuItem){
					res=onMenuItemClicked(menuItem, pTouchAreaLocalX, pTouchAreaLocalY);

					menuItem.onUnselected();
					this.mSelectedMenuItem = null;
					return res;
				}
			// An up that does not match the selection falls through here with no break, as do
			// other actions, so every selection is cleared.
			default:
				if(this.mSelectedMenuItem != null && this.mSelectedMenuItem != menuItem){
					this.mSelectedMenuItem.onUnselected();
				}
				menuItem.onUnselected();
				this.mSelectedMenuItem = null;
				break;
			}

			return res;
		}else{
			return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
		}
	}

	public boolean onMenuItemClicked(final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
	{
		// The scene manager is told first, with no MenuScene since the item lives on the HUD.
		JustGameActivity.getScenemanager().onMenuItemClicked(null,pMenuItem,pMenuItemLocalX,pMenuItemLocalY);

		if(pMenuItem instanceof Button)
		{
			((Button)pMenuItem).doClic();
		}

		if(pMenuItem instanceof Button && ((Button)pMenuItem).isGlobalAnimNeeded()){
			// doTransition(true) closes the HUD and returns 0.5, so afterMenuItemClicked runs half
			// a second later.
			registerEntityModifier(new DelayModifier(doTransition(true)){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					afterMenuItemClicked(pMenuItem,pMenuItemLocalX,pMenuItemLocalY);
				}
			});
		}else{
			afterMenuItemClicked(pMenuItem,pMenuItemLocalX,pMenuItemLocalY);
		}

		// Always false, so a click handled here never reports the touch as consumed.
		return false;
	}

	public boolean afterMenuItemClicked(final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY)
	{
		// A Button whose doAct returns true handles the action itself, and the scene manager is
		// not asked.
		if(pMenuItem instanceof Button && ((Button)pMenuItem).doAct())
		{
			return true;
		}
		else{
			return JustGameActivity.getScenemanager().afterMenuItemClicked(null,pMenuItem,pMenuItemLocalX,pMenuItemLocalY);
		}
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		boolean res=false;
		try{
			res=super.onSceneTouchEvent(pSceneTouchEvent);
			// Clears the selection on any release, even one outside every area, so no item stays
			// highlighted.
			if(pSceneTouchEvent.isActionUp() && this.mSelectedMenuItem != null){
				this.mSelectedMenuItem.onUnselected();
				this.mSelectedMenuItem = null;
			}
		}catch(Exception e){}
		return res;
	}


}
