/*
 * Holds one friend's profile data, their best result for each level, and two bitmaps: a downloaded
 * profile picture and a rendered name label. hasCompleted records results, keeping the highest
 * star count per level and tracking the highest level number seen. preparePicture starts a
 * background task from the UI thread. That task downloads the picture, then draws the name. When
 * it finishes, it sets loadComplete and passes this user to the social manager's
 * facebookOneFriendPreLoadComplete.
 */
package com.torneto.lib.facebook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.facebook.model.GraphUser;
import com.torneto.lib.JustGameActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class FacebookUser
{
	public String id;
	public String name;
	
	public boolean installed;
	
	public boolean loadComplete=false;
	
	/**
	 * -1 means no result recorded yet, so getUserProgress returns 0 until the first hasCompleted
	 * call.
	 */
	int maxCompleted=-1;
	/**
	 * Set only by the first hasCompleted call; later calls never change it.
	 */
	int lastCompleted=-1;
		
	HashMap<Integer, FacebookComplete> scores;
	
	private static int textSize=20;
	private static int textColor=0xFFFFFFFF;
	
	public Bitmap userPic;
	public Bitmap userTextPic;
	
	public String picture;
	
	public FacebookUser(String id,String name,String picture,boolean ins)
	{
		this.id=id;
		this.name=name;
		this.picture=picture;
		installed=ins;
		scores= new HashMap<Integer, FacebookComplete>();
	}
	
	public FacebookUser(GraphUser gu)
	{
		// Builds the square picture URL from the user's id and marks the user as installed.
		this(gu.getId(),gu.getFirstName(),"http://graph.facebook.com/"+gu.getId()+"/picture?type=square",true);
	}
	
	public void hasCompleted(FacebookComplete complete) {
		if(lastCompleted==-1)lastCompleted=complete.level;
		if(maxCompleted<complete.level)
			maxCompleted=complete.level;
		FacebookComplete actualScore=scores.get(complete.level);
		// Replaces the stored result only for strictly more stars: with 2 stars stored for level
		// 3, another 2-star result is ignored, while a 3-star one replaces it.
		if(actualScore==null||actualScore.stars<complete.stars)
			scores.put(complete.level, complete);
	}
	
	public FacebookComplete getComplete(int level)
	{
		return scores.get(level);
	}
	
	public int getUserProgress()
	{
		return maxCompleted+1;
	}

	public void preparePicture() {
		JustGameActivity.get().runOnUiThread(new Runnable() {
			@Override
			public void run() {		
				// The AsyncTask is created and executed on the UI thread; doInBackground ignores
				// the empty string argument.
				new DownloadImageTask().execute("");
			}
		});
	}

	private class DownloadImageTask extends AsyncTask<String, Integer, Boolean>
	{    	 
	    protected Boolean doInBackground(String... urls) {
			loadUserPic();
			makeUserTextPic();
			return true;
	    }
	    
		/**
	     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	     */
	    @Override
	    protected void onPostExecute(Boolean result) {
	            super.onPostExecute(result);
	            // onPostExecute runs on the UI thread after both bitmaps have been attempted.
	            loadComplete=true;
	            JustGameActivity.getSocialmanager().facebookOneFriendPreLoadComplete(FacebookUser.this);
	    }
	}

	protected void loadUserPic() {
		try {
			URL url=new URL(picture);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();           
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode; on an IOException the trace is
            // printed and userPic keeps its previous value.
            userPic = BitmapFactory.decodeStream(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	protected void makeUserTextPic()
	{
		//TODO find a better font
		Paint paint=new Paint();
		paint.setTextSize(textSize);
		paint.setColor(textColor);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setShadowLayer(3, 0, 0, 0xff000000);
        paint.setTextAlign(Paint.Align.LEFT);
        float textWidth = paint.measureText(name);
        // Adds 5 px padding on each side of the measured text width.
        int imageWidth = (int) (textWidth + 10);
        // Puts the baseline 5 px below the top edge plus the ascent; with an ascent of -18 the
        // offset is 23.
        float textOffset = (int) (-paint.ascent()+5);
        // Continuing that example with a descent of 5, the height is (int)(5 + 23 + 10) = 38.
        int imageHeight = (int) (paint.descent() + textOffset + 10);
        Bitmap userTextPic = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        Canvas cv=new Canvas(userTextPic);
        cv.drawText(name, 5,textOffset, paint);
        this.userTextPic=userTextPic;
	}
}
