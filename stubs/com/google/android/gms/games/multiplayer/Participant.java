// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.games.multiplayer;

import com.google.android.gms.games.Player;

public interface Participant {
	Player getPlayer();
	String getDisplayName();
}
