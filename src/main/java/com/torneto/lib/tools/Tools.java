/*
 * Static helpers for the game: removing entities under the engine lock, a point-in-circle test,
 * resource lookups, title splitting, MD5 hex digests, finding an entity's Scene ancestor and
 * Julian day numbers. Resource helpers go through JustGameActivity's resources and package name.
 */
package com.torneto.lib.tools;

import android.util.Log;

import com.torneto.lib.JustGameActivity;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.util.IDisposable;

public abstract class Tools {
	public static void removeEntity(final IEntity entity) {
		// Queued on the update thread so the detach and dispose do not run while the engine
		// iterates the scene graph; a null entity does nothing.
		JustGameActivity.get().runOnUpdateThread(
				new Runnable() {
			
			public void run() {
				
				if (entity != null) {
					Engine.EngineLock engineLock = null;
					try{
						engineLock = JustGameActivity.get().getEngine().getEngineLock();
					    engineLock.lock();
					    entity.clearEntityModifiers();
						entity.clearUpdateHandlers();
						entity.detachChildren();
						entity.detachSelf();
						// Modifiers, handlers and children are cleared before detach and dispose;
						// disposing twice throws AlreadyDisposedException, which is only logged.
						entity.dispose();
					}catch(IDisposable.AlreadyDisposedException e){Log.v("mipmip", "Entitée déjà retirée");}
					finally {
						// Release the lock even when the entity was already disposed
						if (engineLock != null && engineLock.isHeldByCurrentThread())
							engineLock.unlock();
					}
				}
			}
		});
	}

	public static boolean isIntoCircle(float x, float y, float xCircle, float yCircle, float rCircle) {
		// Compares squared distances to avoid a square root, and the edge counts as inside: (3,4)
		// against centre (0,0) radius 5 gives 25 >= 25, true.
		return (rCircle*rCircle >= ((x-xCircle)*(x-xCircle))+((y-yCircle)*(y-yCircle)));
	}
	
	//return the translated text depending on the string_key
	public static String getText(String text) {
		String res="";
		if ("".equals(text))
			res = "";
		else
			try {
				// The key is the text lowercased with non-word characters removed, e.g. "Play
				// Game!" becomes "playgame".
				String tofind = text.replaceAll("\\W+", "").toLowerCase();
				int id = JustGameActivity.get().getResources().getIdentifier(JustGameActivity.getPackage()+":string/"+tofind, null, null);
				// A missing key gives identifier 0, and getString then throws, which the catch
				// turns into the text followed by "*"; found strings get a trailing space.
				res = JustGameActivity.get().getResources().getString(id)+" ";
			}catch (Exception e) {
				res = text+"*";
			}
		
		return res;
	}
	
	public static String getTextWithXVal(String text, String val) {		
		// Literal replacement of each "[x]" in the translated text; no regex.
		return Tools.getText(text).replace("[x]", val);
	}

	public static int getInteger(String tofind) {		
		int res=0;
		try {
			int id = JustGameActivity.get().getResources().getIdentifier(JustGameActivity.getPackage()+":integer/"+tofind, null, null);
			// Returns 0 when the integer resource is missing.
			res = JustGameActivity.get().getResources().getInteger(id);
		}catch (Exception e) {
		}
		
		return res;
	}

	public static String getCleanSkuTitle(String text) {		
		// Cuts before the character preceding "(": "Gold (Game)" gives "Gold"; with no "(" or "("
		// at index 0 or 1 the text is returned whole.
		int position = text.indexOf("(")-1;
		String res = text;
		if (position>0) {
			res = text.substring(0,position);
			
		}
		
		return res;
	}

	public static String getSubCategory(String text) {		
		// Keeps the text before the character preceding "-": "Ab - Cd" gives "Ab".
		int position = text.indexOf("-")-1;
		String res = text;
		if (position>0) {
			res = text.substring(0,position);
			
		}
		
		return res;
	}

	public static String getSubTitle(String text) {		
		int position = text.indexOf("-")+1;
		String res = text;
		// Needs "-" at index 2 or later and keeps everything after it, leading space included: "Ab
		// - Cd" gives " Cd".
		if (position>2) {
			res = text.substring(position,text.length());
			
		}
		
		return res;
	}

	private static String convertedToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
 
        for (int i = 0; i < data.length; i++) {
            int halfbyte = (data[i] >>> 4) & 0x0F;
            int two_halfs = 0;
            // Runs twice per byte, high nibble then low, giving two lowercase hex digits, so 16
            // bytes become 32 characters.
            do {
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
                halfbyte = data[i] & 0x0F;
            } while (two_halfs++ < 1);
        }
 
        return buf.toString();
    }

	public static String MD5(String text)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {

        MessageDigest md;
        md = MessageDigest.getInstance("MD5");

        byte[] md5hash;
        // ISO-8859-1 yields one byte per character, so text.length() matches the byte count.
        md.update(text.getBytes("iso-8859-1"), 0, text.length());
        md5hash = md.digest();

        return convertedToHex(md5hash);
    }
	/**
	 * used for multiplayer, send the according scene of a ITouchArea;
	 * @param item
	 * @return
	 */
	public static Scene getSceneParent(IEntity item) {
		// Searches at most five ancestor levels; null when no Scene is found.
		return getSceneParent(item, 4);
	}
	
	public static Scene getSceneParent(IEntity item, int maxCycle) {
		if (item.getParent()!=null)
			if(item.getParent() instanceof Scene)
				return (Scene)item.getParent();
			else if (maxCycle>0 && item.getParent()!=null)
				return getSceneParent(item.getParent(), maxCycle-1);
		return null;
	}
	
	public static int julianDay(int year, int month, int day) 
	{
	    int a = (14 - month) / 12;
	    int y = year + 4800 - a;
	    int m = month + 12 * a - 3;
	    // Gregorian date to Julian day number: 2000-01-01 gives a=1, y=6799, m=10 and 2451545.
	    int jdn = day + ((153*m + 2) / 5) + (y*365) + (y/4) - (y/100) + (y/400) - 32045;
	    return jdn;
	}
	
	public static int julianDay(Calendar cal) 
	{
		// Calendar.MONTH counts from 0, hence +1.
		return julianDay(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)+1, cal.get(Calendar.DAY_OF_MONTH));
	}
}
