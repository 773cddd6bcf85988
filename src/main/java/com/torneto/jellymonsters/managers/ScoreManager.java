/*
 * Tracks one level attempt: status, remaining moves and eggs caught, all reset by setupLevel from
 * the current level's pre-read info. Moves count down when a move begins, and a move that ends
 * with none left ends the level as NOMOVES. Reaching a target, or enough eggs, depending on the
 * goal type, ends it as SUCCESS. Losing all jellies ends it with the given death cause, and stars
 * come from the moves left.
 */
package com.torneto.jellymonsters.managers;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.hud.BonusSubhud;
import com.torneto.jellymonsters.objects.physics.Egg;
import com.torneto.jellymonsters.objects.physics.Target;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

public class ScoreManager extends com.torneto.lib.managers.ScoreManager {

	// Status
	public static final int PLAYING = 0;
	public static final int SUCCESS = 1;
	public static final int WATER = 10;
	public static final int NOMOVES = 11;
	public static final int SPINKLE = 12;
	public static final int ELECTRICITY = 13;

	public int status = PLAYING;
	public int eggsCatched;

	public int remainingMoves;

	@Override
	public void setupLevel() {
		super.setupLevel();
		setTimeleft(0f);
		setScore(0);
		status = PLAYING;
		eggsCatched = 0;
		// Must run after the level manager points at the new level, since the move budget comes
		// from its info.
		remainingMoves = GameActivity.getLevelmanager().getLvlInfo().nbAttempts;
	}

	public void moveIsBegin() {
		remainingMoves--;
		GameActivity.getScenemanager().getHud().refreshMoves(true);
		GameActivity.getScenemanager().getHud().blockMovesGameHud();
	}

	public void moveIsEnded() {
		GameActivity.getScenemanager().getHud().refreshMoves(false);
		// The PLAYING check stops a success reached on the last move from being overwritten by
		// NOMOVES.
		if (remainingMoves == 0
		&& status == PLAYING) {
			status = NOMOVES;
			GameActivity.getLevelmanager().getMainGame().levelEnding();
		}
	}

	protected void dispBonus(String pText) {
		GameActivity.getScenemanager().getHud().dispSubHud(new BonusSubhud(pText));
	}

	public void reachTarget(Target target, Jelly jelly) {
		// Targets are ignored on egg-goal levels, and eggs are ignored on target levels.
		if (GameActivity.getLevelmanager().getLvlInfo().goalType == LevelManager.TYPE_TARGET){
			status = SUCCESS;
			GameActivity.getLevelmanager().getMainGame().levelEnding();
		} 
	}

	public void reachEgg(Egg eggs, Jelly jelly) {
		if (GameActivity.getLevelmanager().getLvlInfo().goalType == LevelManager.TYPE_EGGS){
			eggsCatched++;
			GameActivity.getScenemanager().getHud().refreshEggs();
			if (eggsCatched >= GameActivity.getLevelmanager().getLvlInfo().nbEggs) {
				status = SUCCESS;
				GameActivity.getLevelmanager().getMainGame().levelEnding();
			}
		}
	}

	public void noMoreJellies(int deathType) {
		// The status is kept if it was already decided, but levelEnding is still called on every
		// call.
		if (status == PLAYING)
			status = deathType;
		GameActivity.getLevelmanager().getMainGame().levelEnding();
	}

	static public int looseLevels = 0;
	static public int playedLevels = 0;

	public int getStars() {
		// Thresholds are checked from 3 down, so the highest one met wins. For example, with
		// limits 5, 3 and 1 and 4 moves left, the result is 2.
		if (remainingMoves >= GameActivity.getLevelmanager().getLvlInfo().getStarLimit(3)) {
			return 3;
		} else if(remainingMoves >= GameActivity.getLevelmanager().getLvlInfo().getStarLimit(2)) {
			return 2;
		} else if(remainingMoves >= GameActivity.getLevelmanager().getLvlInfo().getStarLimit(1)) {
			return 1;
		} else {
			return 0;
		}
	}
}
