// Stand-in for the Tapjoy SDK (com.tapjoy): local points, no network; see README.
package com.tapjoy;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/** The user's points (0 unless a test gives some), told through the notifiers on the main looper. */
public class TapjoyConnect {
	private static final String CURRENCY_NAME = "points";

	private static TapjoyConnect sInstance;
	private static int sPoints, sPointsTold;

	private final Context mContext;
	private TapjoyEarnedPointsNotifier mEarnedNotifier;

	private TapjoyConnect(Context context) { mContext = context; }

	/** Test hook: the user earned points on the offer wall (told at the next getTapPoints). */
	public static synchronized void givePoints(int amount) { sPoints += amount; }

	/** Test hook: no points, not connected. */
	public static synchronized void reset() {
		sPoints = sPointsTold = 0;
		sInstance = null;
	}

	public static void requestTapjoyConnect(Context context, String appId, String secretKey) {
		sInstance = new TapjoyConnect(context);
	}

	public static TapjoyConnect getTapjoyConnectInstance() { return sInstance; }

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) { mEarnedNotifier = notifier; }

	public void getTapPoints(final TapjoyNotifier notifier) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				int total, earned;
				synchronized (TapjoyConnect.class) {
					total = sPoints;
					earned = sPoints - sPointsTold;
					sPointsTold = sPoints;
				}
				if (earned > 0 && mEarnedNotifier != null) mEarnedNotifier.earnedTapPoints(earned);
				notifier.getUpdatePoints(CURRENCY_NAME, total);
			}
		});
	}

	/** The offer wall: an activity of the SDK, started with this action. */
	public void showOffers() {
		mContext.startActivity(new Intent("com.tapjoy.OFFERS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public void sendShutDownEvent() {}
}
