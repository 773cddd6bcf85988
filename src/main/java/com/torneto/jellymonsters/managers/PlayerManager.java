/*
 * Keeps player progress in shared preferences and the level database. This covers a coin balance
 * summed from several sources minus spent coins, the chosen world, a five-life pool refilled by a
 * timer, total stars, and a once-per-calendar-day check. remLife starts the life timer when a full
 * pool is first spent, and addLife clears it once the pool is full again. getLifeTimer both
 * formats the countdown and refills the lives once the deadline has passed.
 */
package com.torneto.jellymonsters.managers;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.tools.Tools;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class PlayerManager extends com.torneto.lib.managers.PlayerManager {
	
	public static final int PUDDING = 1;
	public static final int MAYA = 2;
	
	
	////////////////////////////
	//// COINS
	////////////////////////////

	public int getCoins() {
		// Spending is stored as one running total and subtracted here, instead of being deducted
		// from each source.
		return getAchievementsCoins() 
				+ getStoreCoins() 
				+ getTapJoyCoins() 
				+ getStoryCoins()
				- getUsedCoins();
	}

	
	/**
	 * Earns one coin for each level from getAlllevels that has exactly three stars; the count is
	 * recomputed from the current stars each time rather than stored.
	 */
	public int getStoryCoins() {
		List<DBLevel> levels = GameActivity.getLevelmanager().getAlllevels();
		int coins = 0;
		for (DBLevel l : levels) {
			if (l.getStars() == 3)
				coins++;
		}
		return coins;
	}
	
	public void addStoreCoins(int nb) {
		setStoreCoins(getStoreCoins() + nb);
	}
	
	public void setUsedCoins(int amount){
		pref.edit().putInt("usedCoins", amount).commit();
	}
	
	public void addUsedCoins(int amount){
		pref.edit().putInt("usedCoins", getUsedCoins() + amount).commit();
	}	
	
	public int getUsedCoins(){
		return pref.getInt("usedCoins", 0);
	}	
	
	////////////////////////////
	//// WORLDS
	////////////////////////////
	
	public int getActualWorld() {
		return pref.getInt("actualworld", 1);
	}
	
	public void setActualWorld(int actual) {
		pref.edit().putInt("actualworld", actual).commit();
	}
	
	
	////////////////////////////
	//// LIFE
	////////////////////////////
	
	public boolean lifeIsNeed(DBLevel lvl) {
		// A level needs a life only if it has never been scored, so replaying a won level is free.
		return lvl.getBestscore() == 0;
	}

	public boolean isOkForLife(DBLevel lvl){
			return !lifeIsNeed(lvl) || GameActivity.getPlayermanager().getLife()>=1;
	}

	public void remLife() {
		// The 20-minute refill clock starts only when the first life of a full pool is spent;
		// later losses do not push it back.
		if (getLife() == 5) {
			long twentyMin = 20 * 60 * 1000;
			pref.edit().putLong("lifedate", System.currentTimeMillis() + twentyMin).commit();
		}
		setLife(getLife() - 1);
	}

	@Override
	public int getLife() {
		return super.getLife();
	}

	public String getLifeTimer() {
		String timer = "";
		long stock = pref.getLong("lifedate", 0);
		if (stock != 0) {
			// Once the deadline has passed, five lives are added and an empty string is returned.
			// For example, 125000 ms left gives min 2 and sec 5, shown as 02:05.
			long delta = stock - System.currentTimeMillis();
			if (delta < 0)
				addLife(5);
			else {
				int min = (int) (delta / 60000);
				int sec = (int) (delta / 1000) - (min * 60);
				timer += String.format("%02d", min) + ":" + String.format("%02d", sec);
			}
		}
		return timer;
	}

	public void addLife(){
		addLife(1);
	}

	public void addLife(int nb){
		setLife(getLife() + nb);
		// Reaching five or more caps the pool at 5 and clears the timer, so the next remLife
		// starts it again.
		if (getLife() >= 5) {
			pref.edit().putLong("lifedate", 0).commit();
			setLife(5);
		}
	}

	////////////////////////////
	//// STARS
	////////////////////////////
	
	/** Total number of stars of the played levels, test levels excluded
	*/
	public int getTotalStars() {
		int stars = 0;
		List<DBLevel> levels = DBLevel.getDao().queryForAll();
		for (DBLevel level : levels) {			
			// Unscored levels add nothing, even if they hold stars.
			if (!level.getCode().contains("TESTS")
			&& level.getBestscore()>0)
				stars += level.getStars();
		}
		return stars;
	}

	////////////////////////////
	//// DAILY BONUS
	////////////////////////////
	
	public boolean isNewDay() {
		Calendar previous = new GregorianCalendar();
		Calendar actual = new GregorianCalendar();
		// On first use the stored date is set to now, so the first call reports no new day.
		if (pref.getLong("chocodate", 0) == 0)
			pref.edit().putLong("chocodate", actual.getTimeInMillis()).commit();
		previous.setTime(new Date(pref.getLong("chocodate", 0)));
		actual.setTime(new Date());
		// Compares day numbers, not elapsed hours, so 23:59 followed by 00:01 counts as a new day.
		// A true result also stores today, so only the first call of a day returns true.
		int days = Tools.julianDay(actual) - Tools.julianDay(previous);
		if (days > 0) {
			pref.edit().putLong("chocodate", actual.getTimeInMillis()).commit();
			return true;
		} else {
			return false;
		}
	}

	
}
