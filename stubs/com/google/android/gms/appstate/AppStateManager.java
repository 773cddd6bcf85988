// Stand-in for Google Play services (com.google.android.gms): one local player, no network; see README.
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Cloud save, kept for the process: the bytes updated under a key are loaded back (status 0; 2002 when the
 * key holds nothing). A test may put a conflicting server version: loads then answer a conflict until resolved.
 */
public final class AppStateManager {
	public static final Api API = new Api("AppStateManager.API");
	public static final int STATUS_STATE_KEY_NOT_FOUND = 2002;

	public interface StateResult extends Result {
		StateConflictResult getConflictResult();
		StateLoadedResult getLoadedResult();
	}

	public interface StateLoadedResult extends Result {
		int getStateKey();
		byte[] getLocalData();
	}

	public interface StateConflictResult extends Result {
		int getStateKey();
		String getResolvedVersion();
		byte[] getLocalData();
		byte[] getServerData();
	}

	/**
	 * Kept only in memory for the process, unlike the service, which keeps the saved state on its
	 * servers across devices and installs.
	 */
	private static final Map<Integer, byte[]> sData = new HashMap<>(), sServerData = new HashMap<>();
	private static int sVersion;

	private AppStateManager() {}

	/** Test hook: another device saved serverData under the key. */
	public static synchronized void putConflict(int stateKey, byte[] serverData) {
		sServerData.put(stateKey, serverData.clone());
		sVersion++;
	}

	/** Test hook: forgets every key and conflict. */
	public static synchronized void reset() {
		sData.clear();
		sServerData.clear();
	}

	public static PendingResult<StateResult> load(GoogleApiClient client, int stateKey) {
		API.check(client);
		return new PendingResult<StateResult>(result(stateKey));
	}

	/**
	 * Nothing reaches a server, and the write succeeds even while a conflict is pending; with the
	 * service, the write is synced later and can raise a conflict then.
	 */
	public static void update(GoogleApiClient client, int stateKey, byte[] data) {
		API.check(client);
		synchronized (AppStateManager.class) {
			sData.put(stateKey, data.clone());
		}
	}

	public static PendingResult<StateResult> resolve(GoogleApiClient client, int stateKey, String resolvedVersion, byte[] resolvedData) {
		API.check(client);
		synchronized (AppStateManager.class) {
			if (sServerData.containsKey(stateKey) && String.valueOf(sVersion).equals(resolvedVersion)) {
				sServerData.remove(stateKey);
				sData.put(stateKey, resolvedData.clone());
			}
		}
		return new PendingResult<StateResult>(result(stateKey));
	}

	private static synchronized StateResult result(int stateKey) {
		byte[] local = sData.get(stateKey), server = sServerData.get(stateKey);
		return new Answer(stateKey, local == null ? null : local.clone(), server == null ? null : server.clone(), String.valueOf(sVersion));
	}

	private static class Answer implements StateResult, StateLoadedResult, StateConflictResult {
		private final int mKey;
		private final byte[] mLocal, mServer;
		private final String mVersion;

		Answer(int key, byte[] local, byte[] server, String version) {
			mKey = key;
			mLocal = local;
			mServer = server;
			mVersion = version;
		}

		public StateConflictResult getConflictResult() { return mServer != null ? this : null; }
		public StateLoadedResult getLoadedResult() { return mServer == null ? this : null; }
		public Status getStatus() { return new Status(mLocal == null && mServer == null ? STATUS_STATE_KEY_NOT_FOUND : 0); }
		public int getStateKey() { return mKey; }
		public String getResolvedVersion() { return mVersion; }
		public byte[] getLocalData() { return mLocal; }
		public byte[] getServerData() { return mServer; }
	}
}
