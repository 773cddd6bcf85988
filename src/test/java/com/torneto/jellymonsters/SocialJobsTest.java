/*
 * Plays the social features through the game's view: Facebook login and friends, Play Games
 * achievements, cloud save merging and notifications. LocalGraph, Achievements, AppStateManager
 * and GoogleApiClient are reset before each test. Each test then gives them friends, actions,
 * achievement definitions, a save conflict or a signed-in flag, and checks their records of posts,
 * requests and saved state. Cloud state and achievements are read back with asynchronous loads,
 * and idle gives their callbacks time to run. playLevel1AtFullPower is the shared way to reach a
 * won level end.
 */
package com.torneto.jellymonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.facebook.LocalGraph;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.Achievements;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelEnd;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelSocialLogin;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelSocialLogout;
import com.torneto.jellymonsters.hud.dialogs.DiagPauseMenu;
import com.torneto.jellymonsters.managers.PlayerManager;
import com.torneto.jellymonsters.objects.FbUserComplete;
import com.torneto.jellymonsters.objects.FbUserName;
import com.torneto.jellymonsters.objects.FbUserProgress;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;
import com.torneto.jellymonsters.scene.game.LevelChoice;
import com.torneto.lib.NotifyMessage;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonText;


import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The social jobs: Facebook, Play Games achievements and cloud save, notifications; on the stand-ins. */
public class SocialJobsTest extends GameTest {
	@Before
	public void resetServices() {
		LocalGraph.reset();
		Achievements.reset();
		AppStateManager.reset();
		// Signed in by default; the achievements test signs out to see the prompt.
		GoogleApiClient.setSignedIn(true);
	}

	@Test
	public void facebookButtonsLogInAndOut() {
		// The title's Facebook button (10102) is kept to watch its alpha: 0 when logged in, 1 when
		// logged out.
		Button title = find(hud(), Button.class, 10102);
		tapButton(10102);
		idle(2);
		assertNotNull(GameActivity.getSocialmanager().fbuser);
		assertEquals(0, title.getAlpha(), 0.01f);
		tapButton(10099);
		// The pause menu's own 10102 is a ButtonText whose title switches between Logout and
		// Facebook.
		ButtonText connect = find(find(hud(), DiagPauseMenu.class, -1), ButtonText.class, 10102);
		assertEquals("Logout", connect.title.getText().toString().trim());
		tapOn(connect);
		idle(2);
		assertNull(GameActivity.getSocialmanager().fbuser);
		assertEquals("Facebook", connect.title.getText().toString().trim());
		assertEquals(1, title.getAlpha(), 0.01f);
		tapOn(connect);
		idle(2);
		assertNotNull(GameActivity.getSocialmanager().fbuser);
		assertEquals("Logout", connect.title.getText().toString().trim());
	}

	@Test
	public void friendsWhoPlayShowOnTheMapAndTheLevelPanelInvites() {
		// Ann and Cid are added with true and Bob with false; after login, userApp holds two of
		// them.
		LocalGraph.addFriend("7", "Ann", true);
		LocalGraph.addFriend("8", "Bob", false);
		LocalGraph.addFriend("9", "Cid", true);
		LocalGraph.addAction("7", "jellymonsters:complete", "level", "http://jellymonsters.torneto.com/level/1?stars=2");
		LocalGraph.addAction("9", "jellymonsters:complete", "level", "http://jellymonsters.torneto.com/level/1?stars=1");
		tapButton(10002);
		idle(3);
		tapOn(dots().get(0)); // level 1's dialog, its social panel offers the login
		DiagLevelSocialLogout offer = find(hud(), DiagLevelSocialLogout.class, -1);
		assertTrue(screen().contains("text \"" + activity.getString(R.string.facebookexplain)));
		tapOn(find(offer, Button.class, 10102));
		idle(3);
		assertEquals(2, GameActivity.getSocialmanager().userApp.size());
		for (int i = 0; i < 5; i++) // Ann and Cid finished level 1: each is once on level 2
			assertEquals("friends on dot " + (i + 1), i == 1 ? 2 : 0, count(dots().get(i), FbUserProgress.class));
		// Logging in removes the offer panel from the dialog.
		assertFalse(offer.hasParent());
		back();
		playLevel1AtFullPower();
		tapButton(10007); // Levels
		idle(3);
		tapOn(dots().get(0)); // level 1 again: their scores are in its panel, and the player's
		DiagLevelSocialLogin panel = find(hud(), DiagLevelSocialLogin.class, -1);
		// Three completions on level 1: Ann, Cid and the player. The player's entry is found by
		// its Facebook picture region.
		assertEquals(3, count(panel, FbUserComplete.class));
		ITextureRegion me = GameActivity.getTexturemanager().getFacebookTextureRegion(GameActivity.getSocialmanager().fbuser, false);
		int mine = 0;
		for (IEntity e : all(panel)) if (e instanceof FbUserName && ((FbUserName) e).getTextureRegion() == me) mine++;
		assertEquals(1, mine);
		tapOn(find(panel, ButtonText.class, 0)); // Invite friends
		idle(1);
		assertEquals(1, LocalGraph.getSentRequests().size());
		// The invite goes to all three friends, Bob included, as one request.
		assertEquals("7,8,9", LocalGraph.getSentRequests().get(0).getString("to"));
	}

	@Test
	public void achievementsButtonSignsInThenALevelEndAndASpeedyThrowCount() {
		String hole = activity.getString(R.string.achievement_hole_in_one), speed = activity.getString(R.string.achievement_speed_daemon);
		// Hole in one unlocks at one step, while speed daemon needs ten. One full-power throw
		// unlocks the first and adds a step to the second.
		Achievements.define(hole, 1);
		Achievements.define(speed, 10);
		tapButton(10102); // Facebook, for the level's end to be published
		idle(2);
		tapButton(10002);
		idle(3);
		GoogleApiClient.setSignedIn(false); // never signed in on this device: the sign-in prompt first
		tapButton(10105);
		// Achievements (10105) while signed out starts the sign-in intent for a result. An OK
		// result signs in and then opens the achievements view.
		Intent prompt = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.google.android.gms.games.SIGN_IN", prompt.getAction());
		shadowOf(activity).receiveResult(prompt, Activity.RESULT_OK, null);
		idle(2);
		assertTrue(activity.isSignedIn());
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());
		// Once signed in, the button opens the view directly.
		tapButton(10105);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivity().getAction());
		playLevel1AtFullPower();
		assertEquals(Achievement.STATE_UNLOCKED, achievement(hole).getState());
		assertEquals(1, achievement(speed).getCurrentSteps());
		// With Facebook logged in, the win publishes one complete action carrying level 1 and its
		// 3 stars.
		assertEquals(1, LocalGraph.getPosted().size());
		assertEquals("http://jellymonsters.torneto.com/level/1?stars=3", LocalGraph.getPosted().get(0).getProperty("level"));
	}

	@Test
	public void cloudSaveMergesTheCoinsOfTheSignedInPlayerTheHigherWinning() {
		// Local values: 10 bought, 4 used, no-ads off. The cloud conflict in slot 0 holds 50, 2
		// and on.
		setCoins(10, 4, false);
		AppStateManager.putConflict(0, state(50, 2, 1).toBytes());
		tapButton(10002);
		idle(3);
		tapButton(10105);
		idle(2);
		// Each value keeps the higher side: max(10, 50) = 50, max(4, 2) = 4, and no-ads on. The
		// merge is written back to the cloud.
		assertEquals("50 4 true", coins());
		assertEquals(state(50, 4, 1).toString(), saved().toString());
		// Three more coins used locally make 7, and the level end saves that.
		GameActivity.getPlayermanager().addUsedCoins(3);
		playLevel1AtFullPower();
		assertEquals(state(50, 7, 1).toString(), saved().toString());
	}

	@Test
	public void notificationsOpenWhatTheyOffer() {
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		int[] types = { NotifyMessage.RATE, NotifyMessage.SHARE, NotifyMessage.FACEBOOK };
		String[] offers = { "market://details?id=" + activity.getPackageName(), "play.google.com/store/apps/details?id=" + activity.getPackageName(), "www.facebook.com" };
		for (int type : types) NotifyMessage.notificationBuilder(activity, type); // all three shown before one is opened
		for (int i = 0; i < types.length; i++) {
			// Each notification is looked up by the TORNETO tag and its type id.
			Notification n = shadowOf(nm).getNotification("TORNETO", types[i]);
			assertFalse(n.extras.getString(Notification.EXTRA_TITLE).endsWith("*"));
			assertNotNull(n.getSmallIcon());
			assertFalse(shadowOf(n.contentIntent).isCanceled());
			// The notification's saved intent starts a fresh GameActivity. After a second it has
			// started an intent carrying the offer in EXTRA_INTENT and is finishing.
			GameActivity opened = Robolectric.buildActivity(GameActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
			idle(1);
			Intent offer = shadowOf(opened).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			// Data and extra text are joined so that each offer can be found in either one.
			String what = offer.getData() + " " + offer.getStringExtra(Intent.EXTRA_TEXT);
			assertTrue(what, what.contains(offers[i]));
			assertTrue(opened.isFinishing());
		}
	}

	/* rules */

	@Test
	public void unreadableSavesAreRefused() {
		try {
			// Version 2.0 is refused, with this exact message.
			new SavePlayerstate("{\"version\":\"2.0\",\"states\":{}}".getBytes());
			fail();
		} catch (RuntimeException e) {
			assertEquals("Unexpected loot format 2.0", e.getMessage());
		}
		try {
			// Text that is not JSON fails with a syntax-error message.
			new SavePlayerstate("not json".getBytes());
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().startsWith("Save data has a syntax error"));
		}
	}

	@Test
	public void aLevelEndWithNeitherServiceOffersTheLoginAndPostsNothing() {
		// Facebook is never logged in here, so the end dialog offers the login and nothing is
		// posted.
		playLevel1AtFullPower();
		DiagLevelSocialLogout offer = find(hud(), DiagLevelSocialLogout.class, -1);
		assertNotNull(find(offer, Button.class, 10102));
		assertTrue(LocalGraph.getPosted().isEmpty());
	}

	/* helpers */

	private static String coins() {
		PlayerManager p = GameActivity.getPlayermanager();
		// Bought, used and the no-ads flag (pref 1150), separated by spaces, for example 50 4
		// true.
		return p.getStoreCoins() + " " + p.getUsedCoins() + " " + p.getOnOffPref(1150);
	}

	/** The player's coins as the store and the game left them. */
	private static void setCoins(int bought, int used, boolean noads) {
		GameActivity.getPlayermanager().setStoreCoins(bought);
		GameActivity.getPlayermanager().setUsedCoins(used);
		GameActivity.getPlayermanager().setOnOffPref(1150, noads);
	}

	private static SavePlayerstate state(int bought, int used, int noads) {
		// No-ads is stored as an int here, with 1 for on.
		SavePlayerstate s = new SavePlayerstate();
		s.setPlayerstate(SavePlayerstate.STORECOINS, bought);
		s.setPlayerstate(SavePlayerstate.USEDCOINS, used);
		s.setPlayerstate(SavePlayerstate.NOADS, noads);
		return s;
	}

	/** What the cloud holds for the signed-in player. */
	private SavePlayerstate saved() {
		final SavePlayerstate[] s = new SavePlayerstate[1];
		// Slot 0 loads asynchronously. The callback writes into a one-element array because a
		// lambda can't assign a local, and idle(0.1) gives it time; the result is null if the
		// callback did not run.
		AppStateManager.load(activity.getApiClient(), 0)
				.setResultCallback(r -> s[0] = new SavePlayerstate(r.getLoadedResult().getLocalData()));
		idle(0.1f);
		return s[0];
	}

	private Achievement achievement(String id) {
		final Achievement[] a = new Achievement[1];
		// true forces a reload. The achievement matching the id is kept, or null if none matches.
		Games.Achievements.load(activity.getApiClient(), true).setResultCallback(r -> {
			for (Achievement each : r.getAchievements()) if (each.getAchievementId().equals(id)) a[0] = each;
		});
		idle(0.1f);
		return a[0];
	}

	/** From the map (or the title), level 1: play it, throw the jelly at full power into the target. */
	private void playLevel1AtFullPower() {
		// Goes to the map only from another scene, since the title's 10002 leads there.
		if (!(GameActivity.getScene() instanceof LevelChoice)) {
			tapButton(10002);
			idle(3);
		}
		tapOn(dots().get(0));
		tapButton(10002);
		idle(4);
		tapButton(10001); // closes the help
		idle(2);
		float[] at = onScreen(find(GameActivity.getScene(), Jelly.class, -1));
		// A 460-pixel drag to the left, the throw this file calls full power, wins level 1 within
		// eight seconds.
		drag(at[0], at[1], at[0] - 460, at[1]);
		idle(8);
		assertNotNull(find(hud(), DiagLevelEnd.class, -1));
	}

}
