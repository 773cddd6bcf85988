// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result already made by the local store, handed to the callback through the main looper. */
public class PendingResult<R extends Result> {
	private final R mResult;

	public PendingResult(R result) { mResult = result; }

	public void setResultCallback(final ResultCallback<R> callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() { callback.onResult(mResult); }
		});
	}
}
