/*
 * Holds one level completion: a user, a level number and a star count. It is built either by
 * parsing an object URI, whose last path segment is the level and whose "stars" query parameter is
 * the star count, or directly for the main user. The nested comparator sorts by stars, highest
 * first, and puts the main user ahead on ties.
 */
package com.torneto.lib.facebook;

import android.net.Uri;

import com.torneto.lib.JustGameActivity;

import java.util.Comparator;

public class FacebookComplete {
	public static class FacebookCompleteComparator implements Comparator<FacebookComplete> {
		@Override
		public int compare(FacebookComplete first, FacebookComplete second) {
			// On a star tie the main user goes first: with 3 stars each and second as main user
			// the result is 1, which places second ahead; with first as main user it is -1.
			if(second.stars==first.stars)
				if(second.isMainUser)
					return 1+second.stars-first.stars;
				else
					if(first.isMainUser)
						return second.stars-(first.stars+1);
			return second.stars-first.stars;
		}
	}
	public FacebookUser user;
	public int level;
	public int stars;
	public boolean isMainUser=false;
	
	public FacebookComplete(FacebookUser u,String objectUri) {
		user=u;
		try
		{
			//get lvl
			Uri uri=Uri.parse(objectUri);
			// If either value fails to parse, the rest is skipped silently, leaving level and
			// stars at 0.
			level=Integer.parseInt(uri.getLastPathSegment());
			stars=Integer.parseInt(uri.getQueryParameter("stars"));
		}
		catch(Exception e)
		{
			//parsing error!
		}
	}
	
	public FacebookComplete(int level,int stars)
	{
		this.level=level;
		this.stars=stars;
		isMainUser=true;
		//the user will be complete after facebook's answer
		if(JustGameActivity.getSocialmanager().fbuser!=null)
		{
			user=JustGameActivity.getSocialmanager().fbuser;
		}
	}
}
