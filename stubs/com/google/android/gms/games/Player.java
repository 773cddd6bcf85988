// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.games;

public class Player {
	private final String mDisplayName;

	Player(String displayName) {
		mDisplayName = displayName;
	}

	public String getDisplayName() { return mDisplayName; }
}
