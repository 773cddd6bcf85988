/*
 * Top bar for a level: a moves counter button drawn over a progress bar and, only on egg-goal
 * levels, an egg counter at the right. The starting move count read from the score manager is kept
 * as the reference. refreshMoves compares the current remaining moves against it to pick the
 * counter's frame and fill the bar. The bar waits 200 units above the screen until doAppear slides
 * it down against the top edge.
 */
package com.torneto.jellymonsters.hud;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.LevelManager;
import com.torneto.jellymonsters.objects.ProgressBar;
import com.torneto.lib.engine.entity.menuitems.ButtonRoundText;
import com.torneto.lib.engine.entity.menuitems.ButtonText;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class GameSubhudTop extends SubHUD {
	ButtonText eggs;
	ButtonRoundText attempts;
	ProgressBar progress;
	
	/**
	 * Remaining moves when the bar was built; this is the 100% mark for the progress bar and the
	 * base for the frame thresholds.
	 */
	int originalMoves;
	int actual;

	public GameSubhudTop() {
		super();
		setSize(GameActivity.getWidth(), 100F);
		setX(GameActivity.getWidth()*0.5f);
		setY(GameActivity.getHeight()+200);
		
		originalMoves = GameActivity.getScoremanager().remainingMoves;
		actual = originalMoves;
		
		attempts = new ButtonRoundText(0, 1, "   ");
		attempts.setPosition(attempts.getWidth()*0.5F, getHeight()-attempts.getHeight()*0.5F );
		attempts.title.setText(""+actual);
		attempts.setScale(0.6F);
		attempts.setZIndex(3);
		// Anchored at its left edge on the counter's X so the bar extends to the right from under
		// the button.
		progress = new ProgressBar(attempts.getX(), getHeight()*0.5F);
		progress.setAnchorCenterX(0F);
		attachChild(progress);
		sortChildren();
		attachChild(attempts);
				
		// eggs is created only here, so refreshEggs must only be called on egg-goal levels.
		if(GameActivity.getLevelmanager().getLvlInfo().goalType==LevelManager.TYPE_EGGS){
			eggs = new ButtonText(0, getWidth()-20, getHeight()*0.5f+5, 1, "       ");
			eggs.setAnchorCenterX(1);
			eggs.setScale(0.69f);
			attachChild(eggs);
			AnimatedSprite spEgg = new AnimatedSprite(eggs.getWidth()*0.2f, eggs.getHeight()*0.5f, GameActivity.getTexturemanager().getTiledTexture("objects/egg.png", 1, 1), GameActivity.get().getVertexBufferObjectManager());
			spEgg.stopAnimation(0);
			eggs.attachChild(spEgg);
			refreshEggs();
		}
		setTouchAreas();
	}
	
	public void refreshMoves(boolean ismoving){
		actual = GameActivity.getScoremanager().remainingMoves;
		// Picks the frame by moves left. With 30 starting moves, fewer than 7 gives frame 3, fewer
		// than 11 gives frame 2, and 11 or more gives frame 1.
		if(actual < (float)originalMoves/5f+1f)attempts.stopAnimation(3);
		else if(actual < (float)originalMoves/3f+1f)attempts.stopAnimation(2);
		else attempts.stopAnimation(1);
		attempts.title.setText(""+actual);
		// Fill is remaining over starting moves, so 15 left of 30 gives 0.5.
		progress.updateProgress((float)actual/(float)originalMoves,ismoving);
	}
	
	public void refreshEggs(){
		eggs.setTitle(GameActivity.getScoremanager().eggsCatched+"/"+GameActivity.getLevelmanager().getLvlInfo().nbEggs);	
	}
	
	
	public void blockMoves(){
		// Frame 4 stays until the next refreshMoves picks a frame again.
		attempts.stopAnimation(4);
	}

	@Override
	public void setTouchAreas() {
		super.setTouchAreas();
	}

	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();
	}
	
	@Override
	public void doAppear(float delay) {
		super.doAppear(delay);
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(0.5f,GameActivity.getHeight()+200,GameActivity.getHeight()-getHeight()*0.5f));
	}

	@Override
	public void doLeave(float delay) {
		clearEntityModifiers();
		registerEntityModifier(new MoveYModifier(0.5f,getY(),GameActivity.getHeight()+200){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				setVisible(false);
				setIgnoreUpdate(true);
			}
			});
	}
}
