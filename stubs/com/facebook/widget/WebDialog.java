// Stand-in for the Facebook Android SDK 3.x (com.facebook): local only, no network; see README.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.LocalGraph;
import com.facebook.Session;

/** The requests dialog: shown, the local user sends it to the friends (see LocalGraph.sendRequest). */
public class WebDialog {
	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	private final Bundle mParameters;
	private final OnCompleteListener mListener;

	WebDialog(Bundle parameters, OnCompleteListener listener) {
		mParameters = parameters == null ? new Bundle() : parameters;
		mListener = listener;
	}

	/**
	 * Shows no dialog, unlike the SDK's WebDialog, which is an Android Dialog holding a web page;
	 * the request is sent at once on the main looper and the listener hears of it there.
	 */
	public void show() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				String request = LocalGraph.sendRequest(mParameters);
				if (mListener == null) return;
				if (request == null) {
					mListener.onComplete(null, new FacebookOperationCanceledException("User canceled the dialog"));
				} else {
					Bundle values = new Bundle();
					values.putString("request", request);
					mListener.onComplete(values, null);
				}
			}
		});
	}

	public static class RequestsDialogBuilder {
		private final Bundle mParameters;
		private OnCompleteListener mListener;

		public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
			if (session == null || !session.isOpened()) throw new FacebookException("Attempted to use a Session that was not open.");
			mParameters = parameters;
		}

		public RequestsDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			mListener = listener;
			return this;
		}

		public WebDialog build() { return new WebDialog(mParameters, mListener); }
	}
}
