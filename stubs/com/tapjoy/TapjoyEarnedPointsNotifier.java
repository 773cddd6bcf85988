// Stand-in for the Tapjoy SDK (com.tapjoy): local points, no network; see README.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}
