// Stand-in for the Vungle SDK 1.x (com.vungle.sdk): a local video, always watched in full, no network; see README.
package com.vungle.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** After init a video is available; played, it is reported watched in full through the listener (main looper). */
public class VunglePub {
	public interface EventListener {
		void onVungleAdStart();
		void onVungleAdEnd();
		void onVungleView(double watchedSeconds, double videoLength);
	}

	private static final double VIDEO_LENGTH = 15;

	private static boolean sInitialized;
	private static EventListener sListener;

	public static void init(Context context, String appId) { sInitialized = true; }

	public static boolean isVideoAvailable() { return sInitialized; }

	public static void setEventListener(EventListener listener) { sListener = listener; }

	public static boolean displayIncentivizedAdvert(boolean showClose) {
		if (!sInitialized) return false;
		final EventListener listener = sListener;
		if (listener != null) new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onVungleAdStart();
				listener.onVungleView(VIDEO_LENGTH, VIDEO_LENGTH);
				listener.onVungleAdEnd();
			}
		});
		return true;
	}
}
