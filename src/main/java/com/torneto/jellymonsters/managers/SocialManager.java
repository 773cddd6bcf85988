/*
 * Handles the game's side of the shared social layer's Facebook and Google Play Games events.
 * Facebook login and logout refresh the HUD, and a login asks for the app friends.
 * facebookFriendsLoaded then asks for their progress, and each friend ready to show is handed to
 * the current scene when it accepts users. Finished levels are published to Facebook and saved to
 * the cloud, and loaded or conflicting cloud saves are combined with the current player state
 * through SavePlayerstate.unionWith before being written back.
 */
package com.torneto.jellymonsters.managers;

import com.facebook.model.GraphObject;
import com.google.android.gms.appstate.AppStateManager;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.SavePlayerstate;
import com.torneto.lib.facebook.FacebookUser;
import com.torneto.lib.interfaces.IFbAddUser;
import com.torneto.lib.managers.SocialFacebookCommon;
import com.torneto.lib.models.DBLevel;

public class SocialManager extends com.torneto.lib.managers.SocialManager {

	public static final String LEVEL_URL = "http://jellymonsters.torneto.com/level/";

	// the achievements are shown once the sign-in asked by their button succeeds
	public boolean frombutton = false;

	/* FACEBOOK */

	@Override
	protected void facebookUserLoggedIn() {
		// the player's own picture, as the friends' are (the reopen below makes a new fbuser too)
		fbuser.preparePicture();
		// granting the publish permission reopens the session: the same login, friends already loading
		if (userApp != null) return;
		// Only a login with no userApp yet gets here, so the HUD refresh and the friend request
		// run once per login and not again on the reopen.
		super.facebookUserLoggedIn();
		GameActivity.getScenemanager().getHud().doFaceBookRefresh();
		// facebookFriendsLoaded below continues from the loaded friends by asking for their
		// progress.
		SocialFacebookCommon.loadAppFriends();
	}

	@Override
	protected void facebookUserLoggedOut() {
		super.facebookUserLoggedOut();
		GameActivity.getScenemanager().getHud().doFaceBookRefresh();
	}

	@Override
	protected void facebookFriendsLoaded() {
		super.facebookFriendsLoaded();
		SocialFacebookCommon.loadAppFriendsProgress();
	}

	@Override
	protected void facebookOneFriendProgressLoaded(FacebookUser user) {
		super.facebookOneFriendProgressLoaded(user);
		user.preparePicture();
	}

	@Override
	public void facebookOneFriendPreLoadComplete(FacebookUser user) {
		super.facebookOneFriendPreLoadComplete(user);
		// Only a scene that implements IFbAddUser gets the friend; any other scene ignores it.
		if (GameActivity.getScene() instanceof IFbAddUser)
			((IFbAddUser) GameActivity.getScene()).doAddUser(user);
	}

	@Override
	protected void facebookFriendsProgressLoaded() {
		super.facebookFriendsProgressLoaded();
		GameActivity.getScenemanager().getHud().doFaceBookRefresh();
	}

	public void publishLevelComplete(int level, int stars) {
		GraphObject complete = GraphObject.Factory.create();
		// For level 12 with 3 stars the property is LEVEL_URL followed by "12?stars=3".
		complete.setProperty("level", LEVEL_URL + level + "?stars=" + stars);
		SocialFacebookCommon.publishAction(complete);
	}

	/* GOOGLE PLAY GAMES */

	@Override
	protected void gamecenterUserLoggedIn() {
		// The saved state under StateKey0 is loaded on every sign-in, not only on sign-ins from
		// the button.
		loadProgression(StateKey0);
		if (frombutton) {
			// The flag is cleared before the achievements are shown, so a later sign-in does not
			// open them again.
			frombutton = false;
			GameActivity.get().onShowAchievementsRequested();
		}
	}

	public void levelEnded(DBLevel lvl, int stars) {
		// Signed-out players save nothing, and a save holds the whole current player state, not
		// just this level.
		if (GameActivity.get().isSignedIn())
			saveProgression(StateKey0, new SavePlayerstate(true).toBytes());
	}

	/* CLOUD SAVE: the local state and the saved one are merged, the higher amount winning */

	@Override
	protected void processStateOK(AppStateManager.StateLoadedResult loadedResult) {
		// The combined state is written back under the key it was loaded from.
		saveProgression(loadedResult.getStateKey(), mergeProgression(loadedResult.getLocalData()).toBytes());
	}

	@Override
	protected void processStateConflict(AppStateManager.StateConflictResult conflictResult) {
		// Three states are joined: the current one, the local copy and the server's.
		SavePlayerstate state = mergeProgression(conflictResult.getLocalData()).unionWith(new SavePlayerstate(conflictResult.getServerData()));
		// The resolved version of the conflict is passed with the joined bytes, so the resolution
		// applies to that conflict.
		AppStateManager.resolve(GameActivity.get().getApiClient(), conflictResult.getStateKey(), conflictResult.getResolvedVersion(), state.toBytes());
	}

	protected SavePlayerstate mergeProgression(byte[] saved) {
		// The current state, built with true as in levelEnded, is joined with the state decoded
		// from the given bytes.
		return new SavePlayerstate(true).unionWith(new SavePlayerstate(saved));
	}
}
