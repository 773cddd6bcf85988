// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players {
	private static final Player LOCAL_PLAYER = new Player("Player");

	Players() {}

	public Player getCurrentPlayer(GoogleApiClient client) {
		Games.API.check(client);
		// Always one fixed player here, not the signed-in account's player.
		return LOCAL_PLAYER;
	}
}
