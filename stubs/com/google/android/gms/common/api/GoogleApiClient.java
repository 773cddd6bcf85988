// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Connecting signs the local player in: the client is connected when onConnected runs (main looper). */
public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	final List<Api> mApis;
	private final List<ConnectionCallbacks> mCallbacks;
	private boolean mConnecting, mConnected;

	GoogleApiClient(List<Api> apis, List<ConnectionCallbacks> callbacks) {
		mApis = apis;
		mCallbacks = callbacks;
	}

	public void connect() {
		if (mConnected || mConnecting) return;
		mConnecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!mConnecting) return;
				mConnecting = false;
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

		public Builder(Context context) {}

		public Builder addApi(Api api) {
			mApis.add(api);
			return this;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			mCallbacks.add(callbacks);
			return this;
		}

		public GoogleApiClient build() { return new GoogleApiClient(mApis, mCallbacks); }
	}
}
