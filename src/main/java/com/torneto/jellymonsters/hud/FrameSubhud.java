/*
 * A variant of the dialog whose background is a screen-sized white rectangle at 70% opacity
 * instead of a sprite. It reuses the parent's slide in and out but flips the ad calls: after the
 * parent's doAppear the ad is hidden, and after the parent's doLeave it is shown.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.Title;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.engine.menus.BaseMenuScene;

import org.andengine.entity.primitive.Rectangle;

public class FrameSubhud extends DialogSubhud {
	/**
	 * Hides the parent's bg field; super(true) skips the parent's sprite setup, so all layout
	 * here, including addTitle, uses this rectangle.
	 */
	protected Rectangle bg;


	public FrameSubhud() {
		super(true);
		setSize(GameActivity.getWidth(), GameActivity.getHeight());
		setPosition(GameActivity.getWidth() * 0.5f, GameActivity.getHeight() * 1.5f);
		
		bg = new Rectangle(getWidth()*0.5f, getHeight()*0.5f,getWidth(),getHeight(), GameActivity.get().getVertexBufferObjectManager());
		attachChild(bg);
		bg.setColor(1, 1, 1, 0.7f);
		
		goBack = new ButtonRound(BaseMenuScene.MENU_QUIT, 3, 29) {
			@Override
			public boolean doAct() {
				GameActivity.getScenemanager().goBack();
				return true;
			}
		};

		goBack.setScale(0.6F);
		goBack.setZIndex(500);
		goBack.setPosition(bg.getWidth() * 0.9F, bg.getHeight() - 30);
		bg.attachChild(goBack);
	}

	@Override
	public void setTouchAreas() {
		GameActivity.getScenemanager().getHud().registerTouchArea(goBack);
	}
	
	@Override
	public void clearTouchAreas() {
		GameActivity.getScenemanager().getHud().unregisterTouchArea(goBack);
	}

	@Override
	public void doAppear(float delay) {
		super.doAppear(delay);
		GameActivity.get().setAdInVisibile();
	}

	@Override
	public void doLeave(float delay) {
		super.doLeave(delay);
		GameActivity.get().setAdVisibile();
	}

	@Override
	public void addTitle(String etitle){
		// The title sits 100 units below the rectangle's top, and goBack is moved down to 80 below
		// the top to sit beside it.
		title = new Title(etitle, bg.getWidth() * 0.5f, bg.getHeight()- 100f);
		goBack.setY(bg.getHeight() - 80);
		title.setZIndex(250);
		bg.attachChild(title);
		bg.sortChildren();
	}
}
