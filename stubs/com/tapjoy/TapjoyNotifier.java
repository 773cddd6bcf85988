// Stand-in for the Tapjoy SDK (com.tapjoy): local points, no network; see README.
package com.tapjoy;

public interface TapjoyNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);
	void getUpdatePointsFailed(String error);
}
