/*
 * Wraps the app's private SharedPreferences, named by JustGameActivity.getTag(), to persist lives,
 * coin balances and on/off flags. Integer ids map through switch statements to preference keys,
 * each with its own default; getOnOffPref returns true for unknown ids and setOnOffPref ignores
 * them. Every setter commits synchronously, and changing the music flag immediately calls
 * MusicManager.switchMusic so that playback follows the setting.
 */
package com.torneto.lib.managers;

import android.app.Activity;
import android.content.SharedPreferences;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.scenes.GameLevel;

public class PlayerManager {

	/**
	 * Ids for getOnOffPref and setOnOffPref; SETTINGS_LANGUAGE has no case in either switch, so it
	 * always reads true and is never stored.
	 */
	public static final int SETTINGS_HQMODE=1001;
	public static final int SETTINGS_SOUND=1002;
	public static final int SETTINGS_MUSIC=1003;
	public static final int SETTINGS_LANGUAGE=1004;
	public static final int SETTINGS_FACEBOOK=1006;
	public static final int SETTINGS_LEFTHANDED=1007;

	public static final int SETTINGS_GAMECENTERCONNECTED=1100;
	
	public static final int SETTINGS_NOADS=1150;
	
	public static final int USER_RATE=2000;
	public static final int USER_SHARE=2001;
	public static final int USER_FACEBOOK=2002;
		
	protected SharedPreferences pref;
	
	public boolean needGameLogicRefresh=true;
	
	/**
	 * Always returns -1; no star total is computed here.
	 */
	public int getStars(){return -1;}
	
	public PlayerManager()
	{
		reset();
	}
	
	/**
	 * The constructor calls this, so a PlayerManager can only be built once JustGameActivity.get()
	 * returns an activity.
	 */
	public void reset()
	{
		pref=JustGameActivity.get().getSharedPreferences(JustGameActivity.getTag(), Activity.MODE_PRIVATE);
	}

	public void setLife(int l)
	{
		// commit writes synchronously on the calling thread before returning.
		pref.edit().putInt("life", l).commit();
	}

	public int getLife()
	{
		// Defaults to 5 lives when none have been saved.
		return pref.getInt("life",5);
	}

	public void setTapJoyCoins(int l)
	{
		pref.edit().putInt("tapjoyCoins", l).commit();
	}
	
	public int getTapJoyCoins()
	{
		return pref.getInt("tapjoyCoins",0);
	}
	
	
	public void setStoreCoins(int l)
	{
		pref.edit().putInt("storeCoins", l).commit();
	}
	
	public int getStoreCoins()
	{
		return pref.getInt("storeCoins",0);
	}
	

	public void setAchievementsCoins(int l)
	{
		pref.edit().putInt("achievementsCoins", l).commit();
	}
	
	public int getAchievementsCoins()
	{
		return pref.getInt("achievementsCoins",0);
	}
	
	

	public boolean getOnOffPref(int pref_id)
	{
		// Ids without a case fall through to default and keep this true.
		boolean ret=true;
		switch(pref_id)
		{
		// HQ mode, sound and music default to true; every other flag defaults to false.
		case SETTINGS_HQMODE:
			ret=pref.getBoolean("HQMode", true);
			break;
		case SETTINGS_SOUND:
			ret=pref.getBoolean("sound", true);
			break;
		case SETTINGS_MUSIC:
			ret=pref.getBoolean("music", true);
			break;
		case SETTINGS_FACEBOOK:		
			ret=pref.getBoolean("facebook", false);
			break;
		case SETTINGS_LEFTHANDED:		
			ret=pref.getBoolean("lefthanded", false);
			break;
		case SETTINGS_GAMECENTERCONNECTED:		
			ret=pref.getBoolean("gamecenter", false);
			break;
		case SETTINGS_NOADS:		
			ret=pref.getBoolean("noads", false);
			break;
		case USER_RATE:		
			ret=pref.getBoolean("rate", false);
			break;
		case USER_SHARE:		
			ret=pref.getBoolean("share", false);
			break;
		case USER_FACEBOOK:		
			ret=pref.getBoolean("fbclicked",false);
			break;
		default:
		}
		return ret;
	}
	
	public void setOnOffPref(int pref_id,boolean value)
	{
		switch(pref_id)
		{
		case SETTINGS_HQMODE:
			pref.edit().putBoolean("HQMode", value).commit();
			break;
		case SETTINGS_SOUND:
			pref.edit().putBoolean("sound", value).commit();
			break;
		case SETTINGS_MUSIC:
			pref.edit().putBoolean("music", value).commit();
			// The commit must come first, because switchMusic and playMusic read this same setting
			// back.
			JustGameActivity.getMusicmanager().switchMusic();
			break;
		case SETTINGS_FACEBOOK:		
			pref.edit().putBoolean("facebook", value).commit();
			break;
		case SETTINGS_LEFTHANDED:		
			pref.edit().putBoolean("lefthanded", value).commit();
			break;
		case SETTINGS_GAMECENTERCONNECTED:		
			pref.edit().putBoolean("gamecenter", value).commit();
			break;
		case SETTINGS_NOADS:		
			pref.edit().putBoolean("noads", value).commit();
			break;
		case USER_RATE:		
			pref.edit().putBoolean("rate", value).commit();
			break;
		case USER_SHARE:		
			pref.edit().putBoolean("share", value).commit();
			break;
		case USER_FACEBOOK:		
			pref.edit().putBoolean("fbclicked", value).commit();
			break;
		default:
		}
	}

	/**
	 * Empty body; gameLevel is not used.
	 */
	public void createChilds(GameLevel gameLevel) {
		
	}	
}
