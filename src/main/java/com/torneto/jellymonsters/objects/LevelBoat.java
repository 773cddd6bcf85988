/*
 * Map button for a boat tied to a previous level. When released, unless the player is moving the
 * camera, it opens a dialog with that level's number and the stars required. The requirement is
 * derived from the previous level's number. It also drives a focus animation while the boat is
 * unlocked but the player's total stars are still below it.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.dialogs.DiagBoat;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.models.DBLevel;

import org.andengine.input.touch.TouchEvent;

public class LevelBoat extends Button {

	public int neededStars = 25;
	DBLevel previouslevel;
	boolean unlocked;

	public LevelBoat(boolean unlocked, float pX, float pY, DBLevel lvl) {
		super(0, pX, pY, GameActivity.getTexturemanager().getTiledTexture("objects/levelBoat.png", 3, 2), 0);
		previouslevel = lvl;
		this.unlocked = unlocked;
		neededStars = getNeededStars();

		setScale(0.5f);
	}

	protected int getNeededStars() {
		// Example: previous level 10 needs 10 * 3 - 5 = 25 stars. Level 1 gives -2, which any star
		// total meets.
		return previouslevel.getLevel() * 3 - 5;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp()) {
			if (!GameActivity.getLevelmanager().getLevel().playerMoveCam()) {
				showDiag();
			}
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public boolean doAct() {
		return true;
	}

	@Override
	public void doAppear(float delay) {
		GameActivity.getAnimatormanager().doLevelDotAnimator(this, delay);
		// The focus pulse is added only when both conditions hold, on top of the shared level dot
		// animation.
		if (unlocked && neededStars > GameActivity.getPlayermanager().getTotalStars())
			registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier(0.5f));
	}

	public void showDiag() {
		GameActivity.getScenemanager().getHud().dispDialog(new DiagBoat(previouslevel.getLevel(), neededStars));
	}

}
