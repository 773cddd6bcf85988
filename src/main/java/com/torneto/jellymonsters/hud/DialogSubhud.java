/*
 * Builds a full-screen popup dialog for the HUD. It has a background sprite centred on the entity
 * and a round quit button near the background's top right that calls the scene manager's goBack.
 * The entity is built one and a half screen heights up, off screen. doAppear registers the quit
 * button's touch area, slides the dialog to the screen centre and pops its scale. doLeave waits,
 * slides it back up, then drops the touch areas and removes the entity unless asked only to hide
 * it. An optional title is attached to the background and appears and leaves with the dialog.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.MusicManager;
import com.torneto.jellymonsters.objects.Title;
import com.torneto.jellymonsters.scene.game.MainGame;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonRound;
import com.torneto.lib.engine.menus.BaseMenuScene;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.modifier.ease.EaseBackOut;

public class DialogSubhud  extends SubHUD {
	protected Title title;
	protected Sprite bg;
	protected Button goBack;
	/**
	 * Set true in doAppear and false at the very start of doLeave, before the exit animation has
	 * run.
	 */
	protected boolean isDisplayed;

	public DialogSubhud() {
		this("items/dialog.png");
	}
	/**
	 * Builds neither the background nor the quit button, so bg and goBack stay null until the
	 * subclass assigns them.
	 */
	public DialogSubhud(boolean empty){
		super();
	}
	public DialogSubhud(String textureBg) {
		super();
		setSize(GameActivity.getWidth(), GameActivity.getHeight());
		setPosition(GameActivity.getWidth() * 0.5f, GameActivity.getHeight() * 1.5f);

		bg = new Sprite(getWidth()*0.5f, getHeight()*0.5f, GameActivity.getTexturemanager().getTexture(textureBg), GameActivity.get().getVertexBufferObjectManager());
		attachChild(bg);
		
		goBack = new ButtonRound(BaseMenuScene.MENU_QUIT, 3, 29) {
			@Override
			public boolean doAct() {
				GameActivity.getScenemanager().goBack();
				return true;
			}
		};

		goBack.setScale(0.6F);
		goBack.setZIndex(500);
		// Position is in bg's own coordinates: 90% of the background's width across, 30 units
		// below its top.
		goBack.setPosition(bg.getWidth() * 0.9F, bg.getHeight() - 30);
		bg.attachChild(goBack);
	}

	@Override
	public void setTouchAreas() {
		super.setTouchAreas();
		GameActivity.getScenemanager().getHud().registerTouchArea(goBack);
	}
	
	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();
		GameActivity.getScenemanager().getHud().unregisterTouchArea(goBack);
	}

	@Override
	public void doAppear(float delay) {
		super.doAppear(delay);
		isDisplayed = true;
		setTouchAreas();
		// Scale is set to 0.2 here, but the scale step only starts after the 0.3 s slide, going
		// from 0.3 up to 1 with a back-out overshoot.
		setScale(0.2F);
		GameActivity.get().setAdVisibile();
		GameActivity.getMusicmanager().playSound(MusicManager.S_D_ENTER);
		registerEntityModifier(new SequenceEntityModifier(
				new MoveYModifier(0.3f, GameActivity.getHeight()*1.5f, GameActivity.getHeight()*0.5f)
				, new ScaleModifier(0.5F, 0.3F, 1f, EaseBackOut.getInstance())));
		if(title!=null)title.doAppear(0f);
	}

	@Override
	public void doLeave(float delay) {
		doLeave(delay, false);
	}
	
	public void doLeave(float delay, boolean justHide) {
		isDisplayed = false;
		// The sequence lasts 0.6 s: the leave sound and the MainGame-only ad hiding fire at 0.3 s,
		// then the dialog slides from its current Y back above the screen.
		registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.3f){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						GameActivity.getMusicmanager().playSound(MusicManager.S_D_LEAVE);
						if(GameActivity.getScene() instanceof MainGame) GameActivity.get().setAdInVisibile();
					}
				}
				, new MoveYModifier(0.3f, getY(), GameActivity.getHeight()*1.5f)){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						clearTouchAreas();
						// With justHide true the dialog stays attached, parked above the screen,
						// so the same instance can be shown again.
						if(!justHide)Tools.removeEntity(DialogSubhud.this);
					}					
		});
		if(title!=null)title.doLeave(0f);
	}
	
	public void addTitle(String etitle){
		title = new Title(etitle, bg.getWidth() * 0.5f, bg.getHeight()- 50f);
		title.setZIndex(250);
		bg.attachChild(title);
		bg.sortChildren();
	}


}
