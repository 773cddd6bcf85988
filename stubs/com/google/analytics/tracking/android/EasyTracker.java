// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android): hits kept locally, no network; see README.
package com.google.analytics.tracking.android;

public final class EasyTracker {
	private static final Tracker TRACKER = new Tracker();

	private EasyTracker() {}

	public static Tracker getTracker() { return TRACKER; }
}
