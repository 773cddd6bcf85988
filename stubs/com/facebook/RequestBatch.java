// Stand-in for the Facebook Android SDK 3.x (com.facebook): local only, no network; see README.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RequestBatch {
	public interface Callback {
		void onBatchCompleted(RequestBatch batch);
	}

	private final List<Request> mRequests;
	private final List<Callback> mCallbacks = new ArrayList<>();

	public RequestBatch(Collection<Request> requests) { mRequests = new ArrayList<>(requests); }

	public void addCallback(Callback callback) { mCallbacks.add(callback); }

	/** Each request's callback, then the batch callbacks, run in the main looper. */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (Request request : mRequests) {
					Response response = LocalGraph.answer(request);
					if (request.mCallback != null) request.mCallback.onCompleted(response);
				}
				for (Callback callback : mCallbacks) callback.onBatchCompleted(RequestBatch.this);
			}
		});
	}
}
