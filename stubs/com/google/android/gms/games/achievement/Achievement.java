// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.games.achievement;

/** An achievement as loaded (a copy: later changes show on the next load). */
public class Achievement {
	public static final int STATE_UNLOCKED = 0, STATE_REVEALED = 1;

	final String mId;
	final int mTotalSteps;
	int mState = STATE_REVEALED, mCurrentSteps;

	Achievement(String id, int totalSteps) {
		mId = id;
		mTotalSteps = totalSteps;
	}

	public String getAchievementId() { return mId; }
	public int getState() { return mState; }
	public int getCurrentSteps() { return mCurrentSteps; }
}
