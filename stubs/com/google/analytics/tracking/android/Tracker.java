// Stand-in for Google Analytics v2 (com.google.analytics.tracking.android): hits kept locally, no network; see README.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
	private final List<String> mHits = new ArrayList<>();

	Tracker() {}

	public synchronized void sendEvent(String category, String action, String label, Long value) {
		mHits.add("event " + category + "/" + action + "/" + label + "/" + value);
	}

	public synchronized void sendView(String appScreen) {
		mHits.add("view " + appScreen);
	}
}
