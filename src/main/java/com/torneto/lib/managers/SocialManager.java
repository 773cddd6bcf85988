/*
 * Base class holding the game's social state: the Facebook user and friend lists, the Google Play
 * Games player and cached achievements, plus share and rate links and cloud saves. Many of the
 * protected methods are empty or only log. They are hooks called by SocialFacebookCommon and by
 * the sign-in, achievement and cloud-save flows, so a subclass overrides them to react.
 * initFaceBook opens the Facebook session and, once the profile loads, sets fbuser and creates the
 * friend lists; logout sets the lists back to null. Achievement lookups and unlocks read the
 * buffer that refreshSocialManager loads asynchronously, so they find nothing until a refresh has
 * finished.
 */
package com.torneto.lib.managers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.facebook.FacebookUser;
import com.torneto.lib.tools.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SocialManager
{
	/**
	 * Friends from loadAppFriends, split by whether they use the app; both lists are null until
	 * facebookUserLoggedIn and set back to null on logout.
	 */
	public List<FacebookUser> userNoApp;
	public List<FacebookUser> userApp;
	/**
	 * Set only after the Facebook profile request succeeds; initFaceBook and publishAction treat
	 * non-null as logged in.
	 */
	public FacebookUser fbuser = null;
    /**
     * Set in onSignInSuccessed and cleared in onSignOutSuccessed.
     */
    public Player gPlayer = null;
    /**
     * Set true on Facebook login; no method in this class sets it back to false.
     */
    public boolean useFacebook = false;

	/**
	 * The base version reads the error message, so callers must pass a non-null error.
	 */
	protected void facebookNetworkError(FacebookRequestError error){
		Log.d(JustGameActivity.getTag(), "Facebook Error "+error.getErrorMessage());
	}
    protected void facebookSubmitScore(int value){}
    protected void facebookPostActionResponse(Response response){}
    protected void facebookFriendsLoaded(){Log.d(JustGameActivity.getTag(), "Facebook - friends preload OK");}
    protected void facebookFriendsProgressLoaded(){Log.d(JustGameActivity.getTag(), "Facebook - friends progress preload OK");}
    protected void facebookOneFriendProgressLoaded(FacebookUser user){Log.d(JustGameActivity.getTag(), "Facebook - load "+user.name);}
    public void facebookOneFriendPreLoadComplete(FacebookUser user){Log.d(JustGameActivity.getTag(), "Facebook - Load Ended "+user.name);}
    protected void facebookUserLoggedIn(){
        // New lists on each login drop friends from an earlier session; loadAppFriends fills them
        // afterwards.
        userApp = new ArrayList<>();
        userNoApp = new ArrayList<>();

        // Records the Facebook login state as an on/off preference through PlayerManager.
        JustGameActivity.getPlayermanager().setOnOffPref(PlayerManager.USER_FACEBOOK,true);
    }
    protected void facebookUserLoggedOut(){
        // After this, parseUser cannot add to the lists; the exception it gets is caught there.
        userApp = null;
        userNoApp = null;
        JustGameActivity.getPlayermanager().setOnOffPref(PlayerManager.USER_FACEBOOK,false);
    }

    protected void gamecenterSubmitScore(int value){}
    protected void gamecenterUserLoggedIn(){}
    protected void gamecenterUserLoggedOut(){}

    public void rateButtonClicked(){}
    public void shareButtonClicked(){}

    protected void achievementsUnlocked(Achievement achievement) {}


    /**
     * Permissions that requestPublishPermissions checks and asks for; a subclass can override this
     * to ask for more. Arrays.asList gives a fixed-size list.
     */
    protected List<String> getPermissionList() {
		return Arrays.asList("publish_actions");
	}


    /**
     * Slot numbers for the StateKey argument of loadProgression and saveProgression.
     */
    public static final int StateKey0 = 0;
    public static final int StateKey1 = 1;
    public static final int StateKey2 = 2;
    public static final int StateKey3 = 3;

 	/* FACEBOOK */

	public void initFaceBook(boolean onlyLogin){
		// Acts as a toggle. If logged in and onlyLogin is false, it logs out. If logged out, it
		// logs in. If logged in and onlyLogin is true, it does nothing.
		if(fbuser!=null && !onlyLogin){
			fbuser = null;
			facebookLogout();
		}
		else if(fbuser==null){
            // Opening the session may show the login screen, so it is started on the UI thread.
            JustGameActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Session.openActiveSession(JustGameActivity.get(), true, new Session.StatusCallback() {
                        @Override
                        public void call(Session session, SessionState state, Exception exception) {
                            // The status callback also gets states other than opened; only an
                            // opened session leads to the profile request.
                            if (session.isOpened()) {
                                Request.newMeRequest(session, new Request.GraphUserCallback() {
                                    @Override
                                    public void onCompleted(GraphUser user, Response response) {
                                        if (response.getError() != null) {
                                            SocialFacebookCommon.handleError(response.getError());
                                        } else if (user != null) {

                                            // Order matters: fbuser is set before permissions are
                                            // requested and before the hook creates the friend
                                            // lists.
                                            fbuser = new FacebookUser(user);
                                            useFacebook = true;
                                            SocialFacebookCommon.requestPublishPermissions(Session.getActiveSession());
                                            facebookUserLoggedIn();
                                        }
                                    }
                                }).executeAsync();
                            }
                        }
                    });
                }
            });
		}
	}
	
	public void facebookLogout(){
		// Closes the session and clears its stored token, and still runs the logout hook when no
		// session exists. fbuser is not cleared here; initFaceBook clears it before calling.
		Session session = Session.getActiveSession();
        if (session != null) {
        	session.closeAndClearTokenInformation();
        }
        facebookUserLoggedOut();
	}
	
	// ------------- GPLUS


    public void initGoogleGameCenter(){
        // The sign-in result arrives later, through onSignInSuccessed.
        JustGameActivity.get().beginUserInitiatedSignIn();
    }

    public void onSignInSuccessed(){
        // When the API client is null, gPlayer keeps its previous value, and that value decides
        // whether the preference and hooks below run.
        if(JustGameActivity.get().getApiClient()!=null)gPlayer = Games.Players.getCurrentPlayer(JustGameActivity.get().getApiClient());
        if(gPlayer!=null){
            JustGameActivity.getPlayermanager().setOnOffPref(PlayerManager.SETTINGS_GAMECENTERCONNECTED,true);
            gamecenterUserLoggedIn();
            // Loads achievements right after sign-in, so later lookups and unlocks have data.
            refreshSocialManager();
        }
    }

    public void onSignOutSuccessed(){
        gPlayer = null;
        // Exceptions from the preference or the hook are swallowed; gPlayer has already been
        // cleared either way.
        try {
            JustGameActivity.getPlayermanager().setOnOffPref(PlayerManager.SETTINGS_GAMECENTERCONNECTED,false);
            gamecenterUserLoggedOut();
        }catch (Exception e){}
    }

	     // Leaderboards
	    public int getLeaderboard(String worldname, boolean online) {
	    	return 0;
	   }



    /**
     * Achievements cached by refreshSocialManager; this class releases the old buffer when a new
     * one arrives.
     */
    AchievementBuffer googleAchievements;
    public void refreshSocialManager(){
        // Does nothing unless Play Games is enabled, signed in and connected; the old buffer then
        // stays in place.
        if(JustGameActivity.isGoogleGameEnabled() && JustGameActivity.get().isSignedIn() && JustGameActivity.get().getApiClient().isConnected()){
            // Passing false lets the games client return its cached data instead of forcing a
            // reload from the server.
            PendingResult<Achievements.LoadAchievementsResult> p = Games.Achievements.load(JustGameActivity.get().getApiClient(), false);
            p.setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>() {
                @Override
                public void onResult(Achievements.LoadAchievementsResult load_achievement_result) {
                    AchievementBuffer buf = load_achievement_result.getAchievements();
                    // The old buffer is released before it is replaced. Achievement objects taken
                    // from it, such as those from getGoogleAchievement, must not be used after a
                    // refresh.
                    if (googleAchievements != null) googleAchievements.release();
                    googleAchievements = buf;
                }
            });
        }
    }

    public AchievementBuffer getGoogleAchievements(){
        return googleAchievements;
    }

    /**
     * Linear search of the singleton's buffer by achievement id. Returns null when no buffer is
     * loaded or no id matches.
     */
    public Achievement getGoogleAchievement(String ID){

        if(JustGameActivity.getSocialmanager().googleAchievements != null)
        {
            Iterator<Achievement> iter = JustGameActivity.getSocialmanager().googleAchievements.iterator();
            while(iter.hasNext()){
                Achievement tmp = iter.next();
                // compareTo returning 0 means an exact string match.
                if(tmp.getAchievementId().compareTo(ID)==0){
                    return tmp;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Same as getMedalNumber(0): the total count of loaded achievements.
     */
    public int getMedalNumber(){
        return getMedalNumber(0);
    }

    // type 0 counts all achievements, any other type counts only the unlocked ones
    public int getMedalNumber(int type){
        int toret = 0;
        if(googleAchievements != null)
        {
            // Example: with 10 loaded achievements of which 3 are unlocked, type 0 gives 10 and
            // type 1 gives 3; with no buffer loaded, every type gives 0.
            if(type==0)return googleAchievements.getCount();
            Iterator<Achievement> iter = googleAchievements.iterator();
            while(iter.hasNext()){
                Achievement tmp = iter.next();
                if(tmp.getState() == Achievement.STATE_UNLOCKED) {
                    toret++;
                }
            }
        }
        return toret;
    }

    // Achievements
    public void unlockAchievement(int ID) {
        // ID is a string resource id, turned into the achievement id with getString.
        if(JustGameActivity.isGoogleGameEnabled() && JustGameActivity.get().isSignedIn() && JustGameActivity.get().getApiClient().isConnected()){
            Achievement achievementtounlock = getGoogleAchievement(JustGameActivity.get().getString(ID));
            // Unlocks only when the cached buffer holds the achievement and it is not yet
            // unlocked, so a call before the first refresh finishes does nothing.
            if(achievementtounlock!=null && achievementtounlock.getState()!= Achievement.STATE_UNLOCKED){
                Games.Achievements.unlock(JustGameActivity.get().getApiClient(), JustGameActivity.get().getString(ID));
                newgoogleAchievement(JustGameActivity.get().getString(ID));
            }
        }
    }

    public void newgoogleAchievement(String ID){
        // The refresh runs asynchronously, so the lookup below still reads the buffer from before
        // it, where this achievement is not yet shown as unlocked.
        refreshSocialManager();
        achievementsUnlocked(getGoogleAchievement(ID));
    }

    public void incrementAchievement(int ID, int number){
        // Unlike unlockAchievement, this does not check the cache; any exception from the client
        // is swallowed.
        if(JustGameActivity.isGoogleGameEnabled() && JustGameActivity.get().isSignedIn()){
            try {
                if (JustGameActivity.get().getApiClient().isConnected())
                    Games.Achievements.increment(JustGameActivity.get().getApiClient(), JustGameActivity.get().getString(ID), number);
            } catch (Exception e){}
        }
    }

    // ------------- LINKS

    public void doIntentFacebook(){
        String link = "http://www.facebook.com/sample.studio";
        // The chooser lets the user pick an app to open the link; if no app can handle it, a toast
        // is shown instead.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            JustGameActivity.get().startActivity(Intent.createChooser(i, "Facebook"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(JustGameActivity.get(), "No appli to do that.", Toast.LENGTH_SHORT).show();
        }
    }
    public void doIntentTwitter(){
        String link = "https://twitter.com/sampleStudio";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            JustGameActivity.get().startActivity(Intent.createChooser(i, "Twitter"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(JustGameActivity.get(), "No appli to do that.", Toast.LENGTH_SHORT).show();
        }
    }
    public void doIntentGPlus(){
        String link = "https://plus.google.com/+SampleStudio/";
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            JustGameActivity.get().startActivity(Intent.createChooser(i, "Google+"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(JustGameActivity.get(), "No appli to do that.", Toast.LENGTH_SHORT).show();
        }
    }
    public void doIntentShare(){
        // Play Store link built from the package name and added after the share text.
        String link = "https://play.google.com/store/apps/details?id="+JustGameActivity.getPackage();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, Tools.getText("sharesubject"));
        i.putExtra(Intent.EXTRA_TEXT, Tools.getText("sharetext")+"\n\n" + link);
        try {
            JustGameActivity.get().startActivity(Intent.createChooser(i, Tools.getText("share")));
            // The hook and the USER_SHARE flag run only when the chooser starts without an
            // exception, so they record that sharing was offered, not that anything was sent.
            JustGameActivity.getSocialmanager().shareButtonClicked();
            JustGameActivity.getPlayermanager().setOnOffPref(PlayerManager.USER_SHARE,true);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(JustGameActivity.get(), "There are no Sharing clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    public void doIntentFeedback(){
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type makes the chooser offer email apps.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@studio.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Help The Mips : Feedback !");
        i.putExtra(Intent.EXTRA_TEXT   , "...");
        try {
            JustGameActivity.get().startActivity(Intent.createChooser(i, Tools.getText("send feedback")));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(JustGameActivity.get(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
    public void doIntentRate(){
        // The market: scheme opens the store app directly, not a browser.
        String link = "market://details?id="+JustGameActivity.getPackage();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        try {
            JustGameActivity.get().startActivity(Intent.createChooser(i, Tools.getText("Rate")));
            // As with sharing, the hook and the USER_RATE flag record that the store was opened,
            // not that a rating was given.
            JustGameActivity.getSocialmanager().rateButtonClicked();
            JustGameActivity.getPlayermanager().setOnOffPref(PlayerManager.USER_RATE,true);
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(JustGameActivity.get(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }


    // ------------- Cloud SAVE
    public void loadProgression(final int StateKey){

        // The load and its result callback are both set up from the UI thread.
        JustGameActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PendingResult<AppStateManager.StateResult> loadResult = null;
                // StateKey picks the cloud-save slot, for example StateKey0.
                loadResult = AppStateManager.load(JustGameActivity.get().getApiClient(), StateKey);
                // Result Callback
                loadResult.setResultCallback(new ResultCallback<AppStateManager.StateResult>() {
                    @Override
                    public void onResult(AppStateManager.StateResult stateResult) {
                        AppStateManager.StateConflictResult conflictResult = stateResult.getConflictResult();
                        AppStateManager.StateLoadedResult loadedResult = stateResult.getLoadedResult();
                        // A loaded result is handled before a conflict; when both are null nothing
                        // is dispatched.
                        if (loadedResult != null) {
                            processStateLoaded(loadedResult);
                        } else if (conflictResult != null) {
                            processStateConflict(conflictResult);
                        }
                    }
                });
            }
        });

     }

    /**
     * The pending result of the update is not read, so this method reports no write failure.
     */
    public void saveProgression(final int StateKey, final byte[] bytes){
        JustGameActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppStateManager.update(JustGameActivity.get().getApiClient(),
                        StateKey, bytes);
            }
        });
    }


    /**
     * Hook for a successful load (status 0 or 2002); it does nothing in this class.
     */
    protected void processStateOK(final AppStateManager.StateLoadedResult loadedResult) {
    }

    /**
     * Hook for status codes 3 and 4; it does nothing in this class.
     */
    protected void processStateKO(final AppStateManager.StateLoadedResult loadedResult) {
    }

    /**
     * Dispatches a loaded state according to its status code.
     */
    protected void processStateLoaded (final AppStateManager.StateLoadedResult loadedResult) {
        // Status codes 3 and 4 share the failure hook; any code not listed falls to default and is
        // ignored.
        switch (loadedResult.getStatus().getStatusCode()) {
            case 0:
                // Stuff was loaded, handle the results here
                processStateOK(loadedResult);
                break;
            case 2:
                // Get a reconnection
                JustGameActivity.get().reconnectClients();
                break;
            case 3:
                processStateKO(loadedResult);
                break;
            case 4:
                processStateKO(loadedResult);
                break;
            case 2002:
                // Handled like a successful load
                processStateOK(loadedResult);
                break;
            default:
                break;
        }
    }

    /**
     * Hook for a load that returns a conflict; it does nothing in this class.
     */
    protected void processStateConflict (final AppStateManager.StateConflictResult conflictResult) {
    }
}
