/*
 * Level button on the map whose tile and number label reflect whether the level is locked,
 * unlocked or already scored. When released, unless the camera is being moved, it opens a level
 * info dialog. It also receives Facebook users through doAddUser and stacks a progress marker for
 * each user whose progress equals this level.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelInfos;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.facebook.FacebookUser;
import com.torneto.lib.interfaces.IFbAddUser;
import com.torneto.lib.models.DBLevel;

import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

public class LevelDot extends Button implements IFbAddUser {

	boolean unlocked;
	DBLevel level;
	Text levelNb;
	int nbUserHere = 0;

	public LevelDot(DBLevel elevel, boolean unlocked, float pX, float pY) {
		super(0, pX, pY, GameActivity.getTexturemanager().getTiledTexture("objects/level.png", 3, 2),
				getTilenb(elevel, unlocked));
		level = elevel;
		this.unlocked = unlocked;

		setScale(0.5f);

		// Locked levels with no score get no number label. For scored levels the label moves from
		// 40% of the height to -40%, below the dot.
		if (unlocked || elevel.getBestscore() > 0) {
			levelNb = new Text(getWidth() * 0.5f, getHeight() * 0.4f, GameActivity.getTexturemanager().mMenuFont,
					"" + level.getLevel(), GameActivity.get().getVertexBufferObjectManager());
			levelNb.setScale(1);
			if (elevel.getBestscore() > 0) {
				levelNb.setY(-getHeight() * 0.4f);
			}

			attachChild(levelNb);
		}
	}

	private static int getTilenb(DBLevel elevel, boolean unlocked) {
		// Tile choice: 0 for locked, 1 for unlocked without a score, and stars + 2 once scored. So
		// 0 to 3 stars map to tiles 2 to 5 of the 3x2 sheet.
		return elevel.getBestscore() > 0 ? (elevel.getStars() + 2) : (unlocked ? 1 : 0);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionUp()) {
			// Only a release that is not part of a camera move opens the dialog; every event is
			// still passed on to Button.
			if (!GameActivity.getLevelmanager().getLevel().playerMoveCam()) {
				GameActivity.getScenemanager().getHud().dispDialog(new DiagLevelInfos(level, unlocked));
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
		// Only unlocked levels with no best score yet get the pulsing focus modifier.
		if (unlocked && level.getBestscore() == 0)
			registerEntityModifier(GameActivity.getAnimatormanager().doFocusModifier(0.5f));
	}

	@Override
	public void doAddUser(FacebookUser user) {
		if (user.getUserProgress() == level.getLevel()) {
			FbUserProgress up = new FbUserProgress(user);
			attachChild(up);
			// Each further user is shifted 5 units right of the one before it. For example, the
			// third user sits at half the width plus 10, so the markers overlap in a short fan.
			up.setPosition(getWidth() * 0.5f + nbUserHere * 5, getHeight() * 1.1f);
			nbUserHere++;
		}

	}
}
