// Stand-in for the Facebook Android SDK 3.x (com.facebook): local only, no network; see README.
package com.facebook;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Opening always succeeds for LocalGraph's user; state changes reach the callbacks through the main looper. */
public class Session {
	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		final List<String> mPermissions;

		public NewPermissionsRequest(Activity activity, List<String> permissions) {
			mPermissions = new ArrayList<>(permissions);
		}
	}

	static Session sActive;
	/** The cached access token: the permissions granted, or null when logged out. */
	static List<String> sToken;

	private SessionState mState = SessionState.CREATED;
	private final List<StatusCallback> mCallbacks = new ArrayList<>();

	public static Session getActiveSession() { return sActive; }

	/** Opens at once when a token is cached, else only if the login UI may show (the local user accepts). */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		if (!allowLoginUI && sToken == null) return null;
		Session session = new Session();
		if (callback != null) session.mCallbacks.add(callback);
		sActive = session;
		if (sToken == null) {
			sToken = new ArrayList<>();
			sToken.add("basic_info");
		}
		session.setState(SessionState.OPENED);
		return session;
	}

	public boolean isOpened() {
		return sToken != null && (mState == SessionState.OPENED || mState == SessionState.OPENED_TOKEN_UPDATED);
	}

	public List<String> getPermissions() {
		return isOpened() ? new ArrayList<>(sToken) : new ArrayList<String>();
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		if (!isOpened()) throw new UnsupportedOperationException("Session: an attempt was made to request new permissions for a session that is not currently open.");
		for (String p : request.mPermissions)
			if (!sToken.contains(p)) sToken.add(p);
		setState(SessionState.OPENED_TOKEN_UPDATED);
	}

	public void closeAndClearTokenInformation() {
		sToken = null;
		setState(SessionState.CLOSED);
	}

	private void setState(final SessionState state) {
		mState = state;
		for (final StatusCallback callback : new ArrayList<>(mCallbacks))
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() { callback.call(Session.this, state, null); }
			});
	}
}
