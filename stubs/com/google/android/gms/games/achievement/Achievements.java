// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local player's achievements, kept for the process. The catalogue (what load lists before anything is
 * unlocked) is what a test defines; an id first unlocked or incremented joins it (an incremental one
 * of unknown total keeps its steps and stays locked).
 */
public class Achievements {
	public interface LoadAchievementsResult extends Result {
		AchievementBuffer getAchievements();
	}

	private static final Map<String, Achievement> sStore = new LinkedHashMap<>();

	/** Test hook: an achievement of the game's catalogue; totalSteps 0 for a standard one. */
	public static synchronized void define(String id, int totalSteps) {
		sStore.put(id, new Achievement(id, totalSteps));
	}

	/** Test hook: forgets the catalogue and the player's progress. */
	public static synchronized void reset() { sStore.clear(); }

	public void unlock(GoogleApiClient client, String id) {
		Games.API.check(client);
		synchronized (Achievements.class) {
			get(id).mState = Achievement.STATE_UNLOCKED;
		}
	}

	public void increment(GoogleApiClient client, String id, int numSteps) {
		Games.API.check(client);
		synchronized (Achievements.class) {
			Achievement a = get(id);
			if (a.mState == Achievement.STATE_UNLOCKED) return;
			a.mCurrentSteps += numSteps;
			if (a.mTotalSteps > 0 && a.mCurrentSteps >= a.mTotalSteps) {
				a.mCurrentSteps = a.mTotalSteps;
				a.mState = Achievement.STATE_UNLOCKED;
			}
		}
	}

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload) {
		Games.API.check(client);
		final List<Achievement> copy = new ArrayList<>();
		synchronized (Achievements.class) {
			for (Achievement a : sStore.values()) {
				Achievement c = new Achievement(a.mId, a.mTotalSteps);
				c.mState = a.mState;
				c.mCurrentSteps = a.mCurrentSteps;
				copy.add(c);
			}
		}
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult() {
			public AchievementBuffer getAchievements() { return new AchievementBuffer(copy); }
			public Status getStatus() { return new Status(0); }
		});
	}

	public Intent getAchievementsIntent(GoogleApiClient client) {
		Games.API.check(client);
		return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
	}

	private static Achievement get(String id) {
		if (!sStore.containsKey(id)) sStore.put(id, new Achievement(id, 0));
		return sStore.get(id);
	}
}
