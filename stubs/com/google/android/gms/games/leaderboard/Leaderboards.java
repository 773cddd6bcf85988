// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class Leaderboards {
	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		Games.API.check(client);
		return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
	}
}
