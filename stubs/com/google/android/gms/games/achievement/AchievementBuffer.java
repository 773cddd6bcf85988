// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.games.achievement;

import java.util.Iterator;
import java.util.List;

public class AchievementBuffer implements Iterable<Achievement> {
	private final List<Achievement> mAchievements;

	AchievementBuffer(List<Achievement> achievements) { mAchievements = achievements; }

	public int getCount() { return mAchievements.size(); }
	public Iterator<Achievement> iterator() { return mAchievements.iterator(); }
	/** Frees the buffer's data; the stand-in's is a plain list, nothing to free. */
	public void release() {}
}
