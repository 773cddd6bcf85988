// Stand-in for the Facebook Android SDK 3.x (com.facebook): local only, no network; see README.
package com.facebook;

import android.os.Bundle;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;

import java.util.Arrays;

/** A Graph request, answered by LocalGraph. */
public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	final Session mSession;
	final String mGraphPath;
	final HttpMethod mHttpMethod;
	final Callback mCallback;
	GraphObject mGraphObject;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod) {
		this(session, graphPath, parameters, httpMethod, null);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		mSession = session;
		mGraphPath = graphPath;
		mHttpMethod = httpMethod == null ? HttpMethod.GET : httpMethod;
		mCallback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, "me", null, HttpMethod.GET, new Callback() {
			public void onCompleted(Response response) {
				if (callback != null) callback.onCompleted((GraphUser) response.getGraphObject(), response);
			}
		});
	}

	public void setGraphObject(GraphObject graphObject) { mGraphObject = graphObject; }

	/** Answers on the calling thread, callback included. */
	public Response executeAndWait() {
		Response response = LocalGraph.answer(this);
		if (mCallback != null) mCallback.onCompleted(response);
		return response;
	}

	/** Answers through the main looper, like the SDK's RequestAsyncTask. */
	public void executeAsync() { executeBatchAsync(this); }

	public static void executeBatchAsync(Request... requests) {
		new RequestBatch(Arrays.asList(requests)).executeAsync();
	}
}
