// Stand-in for the Facebook Android SDK 3.x (com.facebook): local only, no network; see README.
package com.facebook;

import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookRequestError.Category;
import com.facebook.model.GraphObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The local Facebook account that answers the Graph requests: its user, the friends and their
 * Open Graph actions a test adds (none by default), and what the game posts. Tests call the static methods.
 */
public final class LocalGraph {
	private static final String sUserId = "100", sUserName = "Player";
	private static final Map<String, JSONObject> sFriends = new LinkedHashMap<>();
	private static final Map<String, JSONArray> sActions = new HashMap<>();
	private static final List<GraphObject> sPosted = new ArrayList<>();
	private static final List<Bundle> sSentRequests = new ArrayList<>();
	private static int sNextId = 1000;

	private LocalGraph() {}

	public static synchronized void addFriend(String id, String firstName, boolean installed) {
		sFriends.put(id, json("uid", id, "first_name", firstName, "pic_square", "", "is_app_user", installed));
	}

	/** An action of a user (a friend's id, or "me"), e.g. ("7", "jellymonsters:complete", "level", "http://.../level/3?stars=2"). */
	public static synchronized void addAction(String userId, String actionType, String objectProperty, String objectUrl) {
		actions(userId, actionType).put(json("id", String.valueOf(sNextId++), "data", json(objectProperty, json("url", objectUrl))));
	}

	/** The objects the game posted as actions of its user, in order. */
	public static synchronized List<GraphObject> getPosted() { return new ArrayList<>(sPosted); }

	/** The app requests the user sent from a requests dialog (the dialog's parameters and "request", "to"). */
	public static synchronized List<Bundle> getSentRequests() { return new ArrayList<>(sSentRequests); }

	/** The requests dialog: the local user sends it to all the friends (returns its id), or cancels when there are none (null). */
	public static synchronized String sendRequest(Bundle parameters) {
		if (sFriends.isEmpty()) return null;
		Bundle sent = new Bundle(parameters);
		sent.putString("request", String.valueOf(sNextId++));
		sent.putString("to", TextUtils.join(",", sFriends.keySet()));
		sSentRequests.add(sent);
		return sent.getString("request");
	}

	/** Forgets friends, actions, posts and requests, and logs out. */
	public static synchronized void reset() {
		sFriends.clear();
		sActions.clear();
		sPosted.clear();
		sSentRequests.clear();
		Session.sToken = null;
		Session.sActive = null;
	}

	static synchronized Response answer(Request request) {
		if (request.mSession == null || !request.mSession.isOpened())
			return error(Category.AUTHENTICATION_REOPEN_SESSION, "An active access token must be used to query information about the current user.");
		String[] path = request.mGraphPath.replaceFirst("^/", "").split("/");
		String user = path[0].equals("me") ? sUserId : path[0];
		boolean get = request.mHttpMethod == HttpMethod.GET;
		if (path.length == 1 && get && user.equals(sUserId))
			return ok(json("id", sUserId, "name", sUserName, "first_name", sUserName));
		if (path.length == 1 && get && user.equals("fql")) {
			JSONArray data = new JSONArray();
			for (JSONObject friend : sFriends.values()) data.put(friend);
			return ok(json("data", data));
		}
		if (path.length == 2 && get && (user.equals(sUserId) || sFriends.containsKey(user)))
			return ok(json("data", actions(user, path[1])));
		if (path.length == 2 && request.mHttpMethod == HttpMethod.POST && user.equals(sUserId) && request.mGraphObject != null) {
			if (!Session.sToken.contains("publish_actions"))
				return error(Category.PERMISSION, "(#200) Requires extended permission: publish_actions");
			JSONObject posted = request.mGraphObject.getInnerJSONObject(), data = new JSONObject();
			for (Iterator<String> keys = posted.keys(); keys.hasNext();) {
				String key = keys.next();
				Object value = posted.opt(key);
				put(data, key, value instanceof String ? json("url", value) : value);
			}
			String id = String.valueOf(sNextId++);
			actions(user, path[1]).put(json("id", id, "data", data));
			sPosted.add(request.mGraphObject);
			return ok(json("id", id));
		}
		return error(Category.BAD_REQUEST, "Unsupported " + request.mHttpMethod + " request: " + request.mGraphPath);
	}

	private static JSONArray actions(String user, String type) {
		String key = (user.equals("me") ? sUserId : user) + "/" + type;
		if (!sActions.containsKey(key)) sActions.put(key, new JSONArray());
		return sActions.get(key);
	}

	private static Response ok(JSONObject json) { return new Response(GraphObject.Factory.create(json), null); }

	private static Response error(Category category, String message) { return new Response(null, new FacebookRequestError(category, message)); }

	private static JSONObject json(Object... keyValues) {
		JSONObject json = new JSONObject();
		for (int i = 0; i < keyValues.length; i += 2) put(json, (String) keyValues[i], keyValues[i + 1]);
		return json;
	}

	private static void put(JSONObject json, String key, Object value) {
		try {
			json.put(key, value);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
