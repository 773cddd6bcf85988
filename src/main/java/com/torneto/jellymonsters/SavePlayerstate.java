package com.torneto.jellymonsters;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.torneto.jellymonsters.managers.PlayerManager;

/**
 * Player progress as string keys mapped to int amounts, saved as JSON with a version tag. Through
 * setStateAmount an amount only ever grows.
 */
public class SavePlayerstate {
	
	/**
	 * These ints become string keys, so 0, 1 and 2 share a key space with the level numbers read
	 * by getLevelStars.
	 */
	public static int STORECOINS = 0;
	public static int USEDCOINS = 1;
	public static int NOADS = 2;
	
	
    private static final String SERIAL_VERSION = "1.0";

    /**
     * Set whenever setStateAmount stores a value; nothing in this class clears it.
     */
    public boolean dataToSave=false;
    
    /**
     * Construct a new, empty playerstate.
     */
    public SavePlayerstate() {}
    
    
    /**
     * With preload true, the current coins and no-ads flag are copied in from the player manager;
     * otherwise the state starts empty.
     */
    public SavePlayerstate(boolean preload)
    {
    	if (preload)
    	{
    		this.setPlayerstate(SavePlayerstate.STORECOINS, GameActivity.getPlayermanager().getStoreCoins());
    		this.setPlayerstate(SavePlayerstate.USEDCOINS, GameActivity.getPlayermanager().getUsedCoins());
    		// No-ads is stored as 1 or 0 so it fits the int map and the higher-wins rule.
    		this.setPlayerstate(SavePlayerstate.NOADS, getBooleanValue(GameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_NOADS)));
    	}	
    }
    
    private int getBooleanValue(boolean on)
    {
    	if (on)
    		return 1;
    	return 0;
    }

    /**
     * Construct a new playerstate from saved data.
     * @param json The saved data as JSON string.
     */
    public SavePlayerstate(String json) {
        if (json != null) {
            loadFromJson(json);
        }
    }

    /**
     * Construct a new playerstate from saved data.
     * @param blob The saved data as a byte array.
     */
    public SavePlayerstate(byte[] blob) {
        if (blob != null) {
            // Decoded with the platform default charset, the same one toBytes encodes with.
            loadFromJson(new String(blob));
        }
    }

    /**
     * Save the playerstate in a given shared preferences file using a given
     * key. Any existing data stored under the same key is overwritten.
     * 
     * @param savefile
     *            The shared preferences file to use.
     * @param savekey
     *            The key under which to store the playerstate.
     */
    public void save(SharedPreferences savefile, String savekey) {
        SharedPreferences.Editor ed = savefile.edit();
        ed.putString(savekey, this.toString());
        ed.commit();
    }


    /**
     * Load a playerstate from a previously saved string in JSON format.
     * 
     * @param jsonReally
     *            A JSON string containing previously saved playerstate data.
     */
    public void loadFromJson(String jsonReally) {
        // Clearing first means blank input gives an empty state rather than keeping old entries.
        zero();

        if (jsonReally != null && !jsonReally.trim().equals("")) {
            try {
                JSONObject json = new JSONObject(jsonReally);
                String version = json.getString("version");
                // Any version other than SERIAL_VERSION is rejected with a RuntimeException.
                if (version.equals(SERIAL_VERSION)) {
                } else {
                    throw new RuntimeException("Unexpected loot format " + version);
                }

                // Load states.
                JSONObject levels = json.getJSONObject("states");
                Iterator<?> iter = levels.keys();
                while (iter.hasNext()) {
                    String levelName = (String) iter.next();
                    // Written straight into the map, skipping the higher-only rule. getInt throws
                    // JSONException for a non-numeric value, which is rethrown below.
                    mPlayerstate.put(levelName, levels.getInt(levelName));
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
                // Parse failures surface as unchecked exceptions that carry the whole input
                // string.
                throw new RuntimeException("Save data has a syntax error: " + jsonReally, ex);
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                throw new RuntimeException("Save data has an invalid number in it: " + jsonReally, ex);
            }
        }
    }


    /**
     * Save a playerstate to bytes (platform default encoding).
     * 
     * @return A byte array representing this playerstate data.
     */
    public byte[] toBytes() {
        return toString().getBytes();
    }

    @Override
    public String toString() { // String version of the playerstate serialized
                               // as JSON.
        try { 
            JSONObject levels = new JSONObject();
            for (String levelName : mPlayerstate.keySet()) {
                levels.put(levelName, mPlayerstate.get(levelName));
            }

            JSONObject result = new JSONObject();
            result.put("version", SERIAL_VERSION);
            result.put("states", levels); // States under "states".
            return result.toString();
        } catch (JSONException ex) {
            ex.printStackTrace();
            throw new RuntimeException("Error converting save data to JSON.", ex);
        }
    }

    /**
     * Calculate a playerstate as a union of two existing playerstates,
     * keeping the higher amount for each state. Higher coin and no-ads
     * values taken from the other playerstate are also applied to the
     * player manager.
     */
    public SavePlayerstate unionWith(SavePlayerstate other) { 
        // Works on a copy, so neither input is changed. Coins and the flag are pushed to the
        // player manager only where the other side is higher.
        SavePlayerstate result = clone();
        for (String state : other.mPlayerstate.keySet()) {
            int localStars = result.getAmount(state);
            int otherStars = other.getAmount(state);
            if (otherStars > localStars) {
                result.setStateAmount(state, otherStars);
                if (state.equals(String.valueOf(SavePlayerstate.STORECOINS)))
                {
                	GameActivity.getPlayermanager().setStoreCoins(otherStars);
                }
                if (state.equals(String.valueOf(SavePlayerstate.USEDCOINS)))
                {
                	GameActivity.getPlayermanager().setUsedCoins(otherStars);
                }
                // A higher no-ads amount from the other side turns the preference on; it is never
                // turned off here.
                if (state.equals(String.valueOf(SavePlayerstate.NOADS)))
                {
                	GameActivity.getPlayermanager().setOnOffPref(PlayerManager.SETTINGS_NOADS, true);
                }
            }
        }
        return result;
    }

    @Override
    public SavePlayerstate clone() { 
        SavePlayerstate result = new SavePlayerstate();
        for (String playerstate : mPlayerstate.keySet()) {
            // Copying through setStateAmount sets the clone's dataToSave as soon as any entry
            // exists.
            result.setStateAmount(playerstate, getAmount(playerstate));
        }
        return result;
    }

    public void zero() {
        mPlayerstate.clear();
    }

    Map<String, Integer> mPlayerstate = new HashMap<String, Integer>(); // State
                                                             // key ->
                                                             // amount.

    public boolean isZero() { 
        return mPlayerstate.keySet().size() == 0;
    }


    public int getAmount(String state) {
        Integer r = mPlayerstate.get(state);
        // A missing key reads as 0, so in a union other 5 against an absent local entry takes 5.
        return r == null ? 0 : r.intValue();
    }


    public int getLevelStars(int levelNumber) {
        return getAmount(String.valueOf(levelNumber));
    }

    /**
     * Record a state amount: if the new amount is more than the existing
     * amount, take it as the new value, else ignore the call.
     * 
     * @param levelName
     *            The state key.
     * @param stars
     *            The proposed amount.
     */
    public void setStateAmount(String levelName, int stars) {
        // Only save higher amounts.
        if (!mPlayerstate.containsKey(levelName) || stars > mPlayerstate.get(levelName)) {
            // A missing key always stores, even a zero or negative amount. An equal or lower
            // amount is dropped and leaves dataToSave unchanged.
            dataToSave=true;
            mPlayerstate.put(levelName, stars);
        }
    }
    /**
     * The key is the decimal string of the int, e.g. 2 becomes "2".
     */
    public void setPlayerstate(int levelNumber, int stars) {
        setStateAmount(String.valueOf(levelNumber), stars);
    }

}
