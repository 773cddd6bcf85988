// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.games;

public class Player {
	private final String mPlayerId, mDisplayName;

	Player(String playerId, String displayName) {
		mPlayerId = playerId;
		mDisplayName = displayName;
	}

	public String getPlayerId() { return mPlayerId; }
	public String getDisplayName() { return mDisplayName; }
}
