/*
 * Tracks the current world, that world's levels and the current level, reading worlds and levels
 * through their DAOs. setCurrentWorld loads the world's levels and then calls dbLevelsLoaded, an
 * empty hook that subclasses can override. setNextlevel advances to the next level number within
 * the loaded list.
 */
package com.torneto.lib.managers;

import com.torneto.lib.models.DBLevel;
import com.torneto.lib.models.DBWorld;
import com.torneto.lib.scenes.GameLevel;

import java.util.List;

public class LevelManager {

	public GameLevel gamelevel;
	private List<DBLevel> currentlevels;
	private DBWorld currentWorld;
	private DBLevel currentLevel;
	
	public void createChilds(GameLevel l)
	{
		gamelevel=l;
	}

	public void loadLevel() {}

	
	public GameLevel getLevel() { return gamelevel; }

////////////////////getters/////////////////////////
	public List<DBWorld> getAllworlds() {
		return DBWorld.getDao().queryForAll();
	}

	public List<DBLevel> getAlllevels() {
		return DBLevel.getDao().queryForAll();	}
	
	protected void dbLevelsLoaded()
	{}
	
	public void setCurrentWorld(DBWorld world)
	{
		currentWorld=world;
		if(currentWorld!=null)
		{
			// A null world clears the existing list instead of dropping it; if no list was ever
			// loaded, it stays null.
			currentlevels=DBLevel.getByWorld(world);	dbLevelsLoaded();}
		else if(currentlevels!=null) currentlevels.clear();

	}
	
	public List<DBLevel>getCurrentlevels()		{ return currentlevels;	}
	public DBWorld getCurrentWorld()			{ return currentWorld;	}
	public void setCurrentLevel(DBLevel level)	{ currentLevel=level;	}
	public DBLevel getCurrentLevel()			{ return currentLevel;	}

////////////////////actions/////////////////////////
	public boolean setNextlevel()
	{
		// Requires a current level and a loaded level list. For example, current level 4 searches
		// for level 5. The found level is refreshed from the database before it becomes current.
		// If there is no next level, it returns false and the current level stays unchanged.
		int levelId=currentLevel.getLevel()+1;		
		for(DBLevel level:getCurrentlevels())
		{
			if(level.getLevel()==levelId)
			{
				DBLevel.getDao().refresh(level);
				setCurrentLevel(level);
				return true;	
			}
		}
		return false;
	}
}
