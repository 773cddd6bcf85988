/*
 * Tracks the current world and level, starting in the sleeping-hills world. It caches the pre-read
 * map info of one level in a single TMXPreReader, and exposes the running game level cast to this
 * game's GameLevel or MainGame types.
 */
package com.torneto.jellymonsters.managers;

import com.torneto.jellymonsters.TMX.TMXPreReader;
import com.torneto.jellymonsters.scene.game.GameLevel;
import com.torneto.jellymonsters.scene.game.MainGame;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.models.DBWorld;

public class LevelManager extends com.torneto.lib.managers.LevelManager {

	public static int TYPE_TARGET = 1;
	public static int TYPE_EGGS = 2;
	
	public int previousLevel = 0;
	
	public LevelManager() {
		setCurrentWorld(DBWorld.getByCode(DBWorld.SLEEPINGHILLS));
	}
	
	public TMXPreReader getLvlInfo() {
		return getLvlInfo(getCurrentLevel());
	}
	public TMXPreReader getLvlInfo(DBLevel lvl) {
		// Re-reads only when the level's map name differs from the one last read, so repeated
		// calls for the same level reuse the cache; a null level returns the cached info
		// unchanged.
		if (lvl != null && lvlinfo.actual.compareTo(lvl.getUserData2()) != 0)
			lvlinfo.read(lvl.getUserData2());
		return lvlinfo;
	}
	
	TMXPreReader lvlinfo = new TMXPreReader();

	@Override
	public GameLevel getLevel() {
		// Returns null instead of throwing when the active level is of another type.
		return (gamelevel instanceof GameLevel ? (GameLevel) gamelevel : null);
	}

	public MainGame getMainGame() {
		return (gamelevel instanceof MainGame ? (MainGame) gamelevel : null);
	}

	boolean autoDialog = false;
	public void setAutoDialog(boolean b) {
		autoDialog = b;
	}
	public boolean isAutoDialog() {
		return autoDialog;
	}
}
