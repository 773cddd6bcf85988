/*
 * Wraps the Facebook SDK calls the game makes: loading friends, loading each friend's progress,
 * posting a completion action, showing the request dialog and handling errors. The network methods
 * need an active session. They report back through the SocialManager instance from
 * JustGameActivity.getSocialmanager(), which owns the userApp and userNoApp lists filled here.
 * Friends must be loaded before progress: loadAppFriends splits friends into the two lists, then
 * loadAppFriendsProgress walks userApp in batches and attaches each friend's completion records.
 * Each Graph request made here that fails goes to handleError, which notifies the manager first
 * and may ask again for publish permissions.
 */
package com.torneto.lib.managers;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.RequestBatch;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.widget.WebDialog;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.facebook.FacebookComplete;
import com.torneto.lib.facebook.FacebookUser;
import com.torneto.lib.tools.Tools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SocialFacebookCommon {
	
	protected static final Uri M_FACEBOOK_URL = Uri.parse("http://m.facebook.com");
	
	// FaceBook
	
	public static void loadAppFriends(){
		// With no open session nothing is sent, so facebookFriendsLoaded is not called and the
		// caller gets no completion signal.
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			// FQL query giving one row per friend with id, first name, square picture URL and
			// whether that friend uses this app.
			String fqlQuery = "select uid, first_name, pic_square, is_app_user from user where uid in (select uid2 from friend where uid1 = me())";
		    Bundle params = new Bundle();
		    params.putString("q", fqlQuery);
		    Request request = new Request(session, "/fql", params, HttpMethod.GET,
		        new Request.Callback(){
		            public void onCompleted(Response response) {
		                if (response.getError() != null) {
		                	handleError(response.getError());
		                } else {
		                	parseUser(response);
	                	}
		            }
		        }); 
		    // Runs asynchronously; the callback sends an error to handleError and a success to
		    // parseUser, never both.
		    Request.executeBatchAsync(request);
	    }
	}
	
	/**
	 * Appends each "data" row to userApp when is_app_user is true and to userNoApp otherwise,
	 * adding to whatever the lists already hold, so a second call without a new login adds
	 * duplicates.
	 */
	private static void parseUser(Response response){
		try{
			GraphObject go = response.getGraphObject();
            JSONObject  jso = go.getInnerJSONObject();

            JSONArray arr = jso.getJSONArray("data");
            for (int i = 0; i < (arr.length()); i++)
            {
                JSONObject json_obj = arr.getJSONObject(i);
                String id = json_obj.getString("uid");
                String name = json_obj.getString("first_name");
                String pic_square = json_obj.getString("pic_square");
                boolean installed = json_obj.getBoolean("is_app_user");
                
                if(installed)JustGameActivity.getSocialmanager().userApp.add(new FacebookUser(id, name, pic_square, installed));
                if(!installed)JustGameActivity.getSocialmanager().userNoApp.add(new FacebookUser(id, name, pic_square, installed));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Called even after a parse failure, so the manager always learns the load has ended.
        JustGameActivity.getSocialmanager().facebookFriendsLoaded();
    }
	
	/**
	 * With no app-using friends this reports completion at once instead of sending an empty batch.
	 */
	public static void loadAppFriendsProgress()
	{
	    if(JustGameActivity.getSocialmanager().userApp.size()>0)loadAppFriendsProgress(0);
	    else JustGameActivity.getSocialmanager().facebookFriendsProgressLoaded();
	}
	
	/**
	 * Sets the size of each progress batch: a batch starting at userNb stops before index userNb +
	 * batchRequestsMax - 1.
	 */
	protected static final int batchRequestsMax = 50;
	
	/**
	 * Loads completion records for userApp from index userNb, then starts the next batch from the
	 * batch callback.
	 */
	protected static void loadAppFriendsProgress(int userNb)
	{
		Session session = Session.getActiveSession();
		if (session != null && session.isOpened()) {
			// Example: with 120 app friends and userNb 0, maxNb is 49, so indices 0 to 48 (49
			// requests) form this batch. The clamp keeps maxNb within the list size for the last
			// batch.
			int maxNb = userNb+batchRequestsMax-1;
			if(JustGameActivity.getSocialmanager().userApp.size()<maxNb)maxNb = JustGameActivity.getSocialmanager().userApp.size();
			ArrayList<Request> requests = new ArrayList<Request>();
			for (int i=userNb; i<maxNb; i++) 
		    {
		        FacebookUser user = JustGameActivity.getSocialmanager().userApp.get(i);
				// Reads the friend's jellymonsters:complete actions; user is captured so the
				// callback knows which friend the response belongs to.
				Request request = new Request(session, "/"+user.id+"/jellymonsters:complete", null, HttpMethod.GET, new Request.Callback() {
		            public void onCompleted(Response response) {
		                if (response.getError() != null) {
		                	handleError(response.getError());
		                } else {
		                	parseComplete(response, user);
		                }
		            }
		        });
				requests.add(request);
			}
			
			RequestBatch requestBatch = new RequestBatch(requests);
			
			// The batch callback runs after the batch's requests, so starting the next batch here
			// keeps one batch in flight at a time.
			requestBatch.addCallback(new RequestBatch.Callback(){
	            public void onBatchCompleted(RequestBatch batch) {
	            	// The next start is userNb plus the requests just sent. With 120 friends the
	            	// first batch ends, 120 > 0 + 49, and the next batch starts at 49. If the
	            	// session closes between batches, the chain stops without the completion hook.
	            	if(JustGameActivity.getSocialmanager().userApp.size()>userNb+requests.size())
	            	{
	            		loadAppFriendsProgress(userNb+requests.size());
	            	}else
	            	{
	            		JustGameActivity.getSocialmanager().facebookFriendsProgressLoaded();
	            	}
	            }
	        });
			
			requestBatch.executeAsync(); 
		}    
	}

	/**
	 * Each "data" row is one completion action; its data.level.url is wrapped in a
	 * FacebookComplete and recorded on the user.
	 */
	private static void parseComplete(Response response, FacebookUser user){
		Log.d("FB", response.toString());
	    try{
	    	GraphObject go = response.getGraphObject();
	        JSONObject  jso = go.getInnerJSONObject();
	        
	        JSONArray arr = jso.getJSONArray("data");
	        for (int i = 0; i < (arr.length()); i++)
	        {
	            JSONObject json_obj = arr.getJSONObject(i);
	            String url = json_obj.getJSONObject("data").getJSONObject("level").getString("url");  
	            user.hasCompleted(new FacebookComplete(user, url));
	        }
	    } catch (Throwable t) {
	        t.printStackTrace();
	    }
	    // Runs once per friend response, also after a parse failure.
	    JustGameActivity.getSocialmanager().facebookOneFriendProgressLoaded(user);
	}
	
	// FaceBook POST
	
	public static void publishAction(final GraphObject object){
		// Runs only when a session exists and fbuser is set, which initFaceBook does after a
		// successful profile load.
		Session session = Session.getActiveSession();
		if (session != null && JustGameActivity.getSocialmanager().fbuser!=null) {
		    AsyncTask<Void, Void, Response> task = new AsyncTask<Void, Void, Response>() {
				@Override
				protected Response doInBackground(Void... params) {
			        Request request = new Request(Session.getActiveSession(), "me/jellymonsters:complete", null, HttpMethod.POST);
			        request.setGraphObject(object);
			        // executeAndWait blocks until the response arrives, which is why the request
			        // is made in doInBackground.
			        return request.executeAndWait();
			    }
				@Override
				protected void onPostExecute(Response response) {
					// onPostExecute runs on the main thread; the manager gets the response whether
					// it failed or not.
					if (response.getError() != null) {
						handleError(response.getError());
					}
					JustGameActivity.getSocialmanager().facebookPostActionResponse(response);
				}
			};
			task.execute();
	    }
	}

	// FaceBook REQUEST
	
	public static void sendRequestDialog() {
		// WebDialog creates views, so it is built and shown on the UI thread.
		JustGameActivity.get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Bundle params = new Bundle();
				params.putString("message", Tools.getText("sharemessage"));

				WebDialog requestsDialog = (new WebDialog.RequestsDialogBuilder(JustGameActivity.get(), Session.getActiveSession(), params)).setOnCompleteListener(new WebDialog.OnCompleteListener() {
					@Override
				    public void onComplete(Bundle values, FacebookException error) {
				        if (error != null) {
				            if (error instanceof FacebookOperationCanceledException) {
				                Toast.makeText(JustGameActivity.get().getApplicationContext(), "Request cancelled", Toast.LENGTH_SHORT).show();
				            }
				            else {
				                Toast.makeText(JustGameActivity.get().getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
				            }
				        } else {
				            final String requestId = values.getString("request");
				            // With no error, a missing "request" value means the dialog closed
				            // without sending, so it is reported like a cancel.
				            if (requestId != null) {
				                Toast.makeText(JustGameActivity.get().getApplicationContext(), "Request sent", Toast.LENGTH_SHORT).show();
				            } else {
				                Toast.makeText(JustGameActivity.get().getApplicationContext(), "Request cancelled", Toast.LENGTH_SHORT).show();
				            }
				        }
				    }
				}).build();
				requestsDialog.show();
			}
		});
	}
	
	// Helpers

	static void requestPublishPermissions(Session session) {
		// Requests the manager's permission list only when the session lacks at least one of those
		// permissions, so calls after they are granted do nothing.
		if (session != null) {
			List<String> permissions = session.getPermissions();
			List<String> permission = JustGameActivity.getSocialmanager().getPermissionList();
			if (!isSubsetOf(permission, permissions)) { 
				Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(JustGameActivity.get(), permission);
				session.requestNewPublishPermissions(newPermissionsRequest);
			}
		}
	}

	/**
	 * True when every element of subset is in superset, and true for an empty subset. Example:
	 * ["publish_actions"] against ["public_profile", "publish_actions"] gives true.
	 */
	static boolean isSubsetOf(Collection<String> subset, Collection<String> superset) {
		for (String string : subset) {
			if (!superset.contains(string)) {
				return false;
			}
		}
		return true;
	}

	static void handleError(FacebookRequestError error) {
		// Runs before any category handling. The base SocialManager.facebookNetworkError reads the
		// error message, so error must not be null when that version is in use.
		JustGameActivity.getSocialmanager().facebookNetworkError(error);
		
		String alertMessage = null;
		if (error != null) {
			// SERVER and THROTTLING share one message key; OTHER, CLIENT and any unlisted category
			// fall to the unknown-error key with the SDK message appended.
			switch (error.getCategory()) {
			case AUTHENTICATION_RETRY:
				// get the message id of the action the user should take
				String userAction = (error.shouldNotifyUser()) ? "" : JustGameActivity.get().getString(error.getUserActionMessageId());
				alertMessage = "error_authentication_retry" + userAction;
				break;
			case AUTHENTICATION_REOPEN_SESSION:
				alertMessage = "error_authentication_reopen";
				break;
			case PERMISSION:
				// request the publish permission
				requestPublishPermissions(Session.getActiveSession());
				break;
			case SERVER:
			case THROTTLING:
				alertMessage = "error_server";
				break;
			case BAD_REQUEST:
				alertMessage = "error_bad_request " + error.getErrorMessage();
				break;
			case OTHER:
			case CLIENT:
			default:
				alertMessage = "error_unknown" + error.getErrorMessage();
				break;
			}
		}
	}
}
