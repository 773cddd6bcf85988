// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.ConnectionResult;

/**
 * Connecting signs the local player in: the client is connected when onConnected runs (main looper).
 * A player not signed in on this device fails to connect, with the sign-in prompt as the resolution.
 */
public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		/**
		 * This stub never calls it; Play services does when the service connection drops.
		 */
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	private static boolean sSignedIn = true;

	/** Whether the local player is signed in to Play Games on this device: a test's hook, and the sign-in prompt's. */
	public static synchronized void setSignedIn(boolean signedIn) { sSignedIn = signedIn; }

	final List<Api> mApis;
	private final List<ConnectionCallbacks> mCallbacks;
	private final List<OnConnectionFailedListener> mFailedListeners;
	private boolean mConnecting, mConnected;

	GoogleApiClient(List<Api> apis, List<ConnectionCallbacks> callbacks, List<OnConnectionFailedListener> failedListeners) {
		mApis = apis;
		mCallbacks = callbacks;
		mFailedListeners = failedListeners;
	}

	public void connect() {
		if (mConnected || mConnecting) return;
		mConnecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!mConnecting) return;
				mConnecting = false;
				synchronized (GoogleApiClient.class) {
					if (!sSignedIn) {
						ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, new Intent("com.google.android.gms.games.SIGN_IN"));
						for (OnConnectionFailedListener listener : mFailedListeners) listener.onConnectionFailed(result);
						return;
					}
				}
				mConnected = true;
				for (ConnectionCallbacks callback : mCallbacks) callback.onConnected(null);
			}
		});
	}

	public void disconnect() {
		mConnecting = false;
		mConnected = false;
	}

	public boolean isConnected() { return mConnected; }

	public static final class Builder {
		private final List<Api> mApis = new ArrayList<>();
		private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
		private final List<OnConnectionFailedListener> mFailedListeners = new ArrayList<>();

		public Builder(Context context) {}

		public Builder addApi(Api api) {
			mApis.add(api);
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			mCallbacks.add(callbacks);
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			mFailedListeners.add(listener);
			return this;
		}

		public GoogleApiClient build() { return new GoogleApiClient(mApis, mCallbacks, mFailedListeners); }
	}
}
