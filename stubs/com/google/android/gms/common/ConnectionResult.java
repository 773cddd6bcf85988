// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.google.android.gms.common.api.GoogleApiClient;

/** Why a connection failed; a player not signed in gets the sign-in prompt as its resolution. */
public class ConnectionResult {
	public static final int SIGN_IN_REQUIRED = 4;

	private final int mErrorCode;
	private final Intent mResolution;

	public ConnectionResult(int errorCode, Intent resolution) {
		mErrorCode = errorCode;
		mResolution = resolution;
	}

	public boolean hasResolution() { return mResolution != null; }

	/** Shows the prompt for the activity's result; the player signs in there. */
	public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
		if (mResolution == null) throw new IntentSender.SendIntentException("No resolution for error " + mErrorCode);
		activity.startActivityForResult(mResolution, requestCode);
		// Signs in at once here; in Play services the prompt decides.
		if (mErrorCode == SIGN_IN_REQUIRED) GoogleApiClient.setSignedIn(true);
	}
}
