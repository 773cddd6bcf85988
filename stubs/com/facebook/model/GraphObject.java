// Stand-in for the Facebook Android SDK 3.x (com.facebook): local only, no network; see README.
package com.facebook.model;

import org.json.JSONException;
import org.json.JSONObject;

public interface GraphObject {
	JSONObject getInnerJSONObject();
	Object getProperty(String propertyName);
	void setProperty(String propertyName, Object propertyValue);

	final class Factory {
		private Factory() {}

		public static GraphObject create() { return new Impl(new JSONObject()); }
		public static GraphObject create(JSONObject json) { return new Impl(json); }

		/**
		 * Every object the factory makes is also a GraphUser, unlike the SDK, where create() gives
		 * a proxy of GraphObject alone and a cast to GraphUser fails.
		 */
		static class Impl implements GraphUser {
			private final JSONObject mJson;

			Impl(JSONObject json) { mJson = json; }

			public JSONObject getInnerJSONObject() { return mJson; }
			public Object getProperty(String propertyName) { return mJson.opt(propertyName); }
			public void setProperty(String propertyName, Object propertyValue) {
				try {
					mJson.put(propertyName, propertyValue);
				} catch (JSONException e) {
					throw new IllegalArgumentException(e);
				}
			}
			public String getId() { return mJson.optString("id", null); }
			public String getFirstName() { return mJson.optString("first_name", null); }
			@Override public String toString() { return "GraphObject" + mJson; }
		}
	}
}
