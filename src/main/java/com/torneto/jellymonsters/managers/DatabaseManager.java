/*
 * Seeds the level database after the base data. It creates a STORY kingdom holding an unlocked
 * sleeping-hills world of numbered levels that point to lvlN.tmx maps, and an unlocked TESTS world
 * of six named prototype levels.
 */
package com.torneto.jellymonsters.managers;

import android.content.Context;

import com.torneto.lib.models.DBKingdom;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.models.DBWorld;

public class DatabaseManager extends com.torneto.lib.managers.DatabaseManager {

	public DatabaseManager(Context co) {
		super(co);
	}

	@Override
	public void fillingDatas() {
		super.fillingDatas();

		DBKingdom kg = new DBKingdom(DBKingdom.STORY);
		kg.save();
		DBWorld world;
		DBLevel lvl;
		
		world = new DBWorld(kg, DBWorld.SLEEPINGHILLS);
		world.setUnlocked(true);
		world.save();
		// Runs for i = 1 to 199, so 199 levels are created. userData2 holds the map file name that
		// LevelManager.getLvlInfo reads, and userData1 holds a label.
		for (int i = 1; i < 200; i++) {
			lvl = new DBLevel(world, i);
			lvl.setUserData1("OBJECTIF");
			lvl.setUserData2("lvl" + i + ".tmx");
			lvl.save();
		}
		
		world = new DBWorld(kg, "TESTS");
		world.setUnlocked(true);
		world.save();
		// lvlnb++ is a post-increment, so the six test levels get numbers 1 through 6 in the order
		// written.
		int lvlnb=1;
		lvl = new DBLevel(world, lvlnb++);
		lvl.setUserData1("simple");
		lvl.setUserData2("simple1.tmx");
		lvl.save();
		lvl = new DBLevel(world, lvlnb++);
		lvl.setUserData1("bumper");
		lvl.setUserData2("bumper1.tmx");
		lvl.save();
		lvl = new DBLevel(world, lvlnb++);
		lvl.setUserData1("stone");
		lvl.setUserData2("stone1.tmx");
		lvl.save();
		lvl = new DBLevel(world, lvlnb++);
		lvl.setUserData1("barriere");
		lvl.setUserData2("barriere1.tmx");
		lvl.save();
		lvl = new DBLevel(world, lvlnb++);
		lvl.setUserData1("Prototype");
		lvl.setUserData2("test1.tmx");
		lvl.save();
		lvl = new DBLevel(world, lvlnb++);
		lvl.setUserData1("Prototype 2");
		lvl.setUserData2("test2.tmx");
		lvl.save();
	}

}
