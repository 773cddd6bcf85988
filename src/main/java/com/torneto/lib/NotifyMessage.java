/*
 * Posts status-bar notifications that reopen the posting activity with extras, and acts on those
 * extras when the activity is reopened. The static builders choose a localized title and text by
 * action id, then wrap an intent aimed at the context's own class in a pending intent keyed by
 * that id. The constructor reads the same extras back. It runs the rate, share or Facebook action
 * through the social manager, and if the close flag is set it cancels the notification, shows a
 * thank-you toast and finishes the activity. Both sides share the extra keys and the fixed tag
 * "TORNETO".
 */
package com.torneto.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.torneto.lib.tools.Tools;

public class NotifyMessage {

	/**
	 * Intent Extra
	 */
	public static final String EXTRA_ISNOTIF = "isNotifIntent";
	public static final String EXTRA_NOTIF_TAG = "notifTag";
	public static final String EXTRA_NOTIF_ID = "notifId";
	public static final String EXTRA_CLOSE = "closeOnLaunch";

	/**
	 * Notification Extra
	 */
	public static final String EXTRA_NOTIF_URI = "notifUri";
	public static final String EXTRA_NOTIF_IMGURI = "notifImgUri";
	
	/**
	 * Notification Id
	 */
	public final static int RATE = 1;
	public final static int SHARE = 2;
	public final static int FACEBOOK = 3;
	public final static int NEWGAME = 3;
	

	@SuppressWarnings("deprecation")
	public NotifyMessage(Bundle extras) {
		NotificationManager notificationManager = (NotificationManager) JustGameActivity
				.get().getSystemService(Context.NOTIFICATION_SERVICE);
		
		if (extras != null) {
			String notifTag = extras.getString(EXTRA_NOTIF_TAG);
			int notifId = extras.getInt(EXTRA_NOTIF_ID);
			boolean mNotifCancell = extras.getBoolean(EXTRA_CLOSE);
			
			switch (notifId) {
			case RATE:
				JustGameActivity.getSocialmanager()
						.doIntentRate();
				break;
			case SHARE:
				JustGameActivity.getSocialmanager()
						.doIntentShare();
				break;
			case FACEBOOK:
				JustGameActivity.getSocialmanager()
						.doIntentFacebook();
				break;
			}
			// The builder always sets this flag to true, so every tap on a notification ends with
			// the activity finishing.
			if (mNotifCancell) {
				// Cancelling needs the same tag and id pair that was passed to notify.
				if(notifTag != null)
					notificationManager.cancel(notifTag, notifId);
				Toast toast = Toast.makeText(JustGameActivity
						.get(), "Thank you !", Toast.LENGTH_SHORT);
				toast.show();
				JustGameActivity.get().finish();
			}
		}
	}

	/**
	 * Posts only for RATE, SHARE and FACEBOOK; NEWGAME equals FACEBOOK (3), so it gets the
	 * Facebook text, and other ids post nothing.
	 */
	public static void notificationBuilder(Context c, int notificationAction) {

		switch (notificationAction) {
		case RATE:
			notificationBuilder(c, notificationAction,
					Tools.getText("NotifRateTitle"),
					Tools.getText("NotifRateDescription"));
			break;
		case SHARE:
			notificationBuilder(c, notificationAction,
					Tools.getText("NotifShareTitle"),
					Tools.getText("NotifShareDescription"));
			break;
		case FACEBOOK:
			notificationBuilder(c, notificationAction,
					Tools.getText("NotifFacebookTitle"),
					Tools.getText("NotifFacebookDescription"));
			break;
		}

	}

	public static void notificationBuilder(Context c, int notificationAction,
			String title, String message) {
		notificationBuilder(c, notificationAction, title, message, null, null);
	}
	
	public static void notificationBuilder(Context c, int notificationAction,
			String title, String message, String Uri, String imgUri) {
		
		// Targets c's own class, so a tap reopens the activity that posted the notification.
		Intent i = new Intent(c, c.getClass());
		i.putExtra(EXTRA_ISNOTIF, true);
		i.putExtra(EXTRA_NOTIF_TAG, "TORNETO");
		i.putExtra(EXTRA_NOTIF_ID, notificationAction);
		i.putExtra(EXTRA_CLOSE, true);
		if(Uri != null) 
			i.putExtra(EXTRA_NOTIF_URI, Uri);
		if(imgUri != null) 
			i.putExtra(EXTRA_NOTIF_IMGURI, imgUri);

		// CLEAR_TOP brings an existing instance to the front instead of stacking a new one.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The action id as request code keeps one pending intent per action, and
		// FLAG_UPDATE_CURRENT refreshes its extras when the notification is posted again.
		PendingIntent pi = PendingIntent.getActivity(c, notificationAction, i,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Notification noti = new NotificationCompat.Builder(c)
				.setSmallIcon(android.R.drawable.star_on)
				.setContentTitle(title).setContentText(message)
				.setContentIntent(pi).build();
		
		NotificationManager notificationManager = (NotificationManager) c
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting again with the same tag and id replaces the earlier notification for that
		// action.
		notificationManager.notify("TORNETO", notificationAction, noti);
	}
}
