// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.common.api;

/** An API a client is built with (Games.API, AppStateManager.API). */
public final class Api {
	private final String mName;

	public Api(String name) { mName = name; }

	/** What the services do before a call: the client must be connected and built with this API. */
	public void check(GoogleApiClient client) {
		if (!client.isConnected()) throw new IllegalStateException("GoogleApiClient is not connected yet.");
		if (!client.mApis.contains(this)) throw new IllegalStateException("GoogleApiClient is not configured to use " + mName + ".");
	}
}
