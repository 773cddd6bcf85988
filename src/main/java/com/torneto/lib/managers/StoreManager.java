/*
 * Wraps Google Play in-app billing and Tapjoy offers for the game. The constructor builds an
 * IabHelper and lets subclasses fill the product list. It then starts setup, whose callback
 * queries the inventory and, on success, stores it and calls storeIsSetup. A purchase goes out
 * through purchasseGoogleFeature with a hashed payload. The activity must pass its results to
 * handleActivityResult so the helper can call mPurchaseFinishedListener, which checks the payload
 * before handing the purchase to purchaseStoreItems. Tapjoy callbacks set the player's Tapjoy coin
 * count.
 */
package com.torneto.lib.managers;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.managers.store.IabHelper;
import com.torneto.lib.managers.store.IabResult;
import com.torneto.lib.managers.store.Inventory;
import com.torneto.lib.managers.store.Purchase;
import com.torneto.lib.tools.TextMaker;
import com.torneto.lib.tools.Tools;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public class StoreManager implements TapjoyNotifier, TapjoyEarnedPointsNotifier{
	
	/**
	 * Request code given to launchPurchaseFlow; the helper uses it to tell purchase results apart
	 * from other activity results passed to handleActivityResult.
	 */
	public static final int RC_REQUEST = 15000;
	
	/**
	 * SKUs for the inventory query; subclasses fill it in initiateStoreItems, and it is passed
	 * unchanged to queryInventoryAsync.
	 */
	public ArrayList<String> googleProductList;
	public boolean storeIsSetup=false;
	
	protected Inventory googleInventory;
	
	/**
	 * Only a successful query sets googleInventory and calls storeIsSetup, so after a failure the
	 * inventory stays null and the flag stays false.
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
		{
			Log.d(JustGameActivity.getTag(), "Query inventory finished.");
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
			}
			else  {
				Log.d(JustGameActivity.getTag(), "Query inventory was successful.");
				googleInventory = inventory;
				storeIsSetup();
			}
		}
	};
	
	protected IabHelper mHelper;
	
	/**
	 * Spendable total is Tapjoy coins plus store coins, e.g. 20 and 50 give 70.
	 */
	public int getStoreCoins(){
			return JustGameActivity.getPlayermanager().getTapJoyCoins()+JustGameActivity.getPlayermanager().getStoreCoins();
		}
	
	protected String getBase64EncodedPublicKey(){
		return "YOUR_BASE64_ENCODED_PUBLIC_KEY";
	}
	
	
	/**
	 * initiateStoreItems runs inside this class's constructor before setup starts, so subclass
	 * fields with initialisers are not yet set when it runs. purchaseStoreItems only receives
	 * purchases whose payload verified.
	 */
	protected void initiateStoreItems(){}
	protected void purchaseStoreItems(IabResult result, Purchase purchase){}
	/**
	 * Marks that the inventory has loaded; overrides should keep setting the flag.
	 */
	protected void storeIsSetup(){
		storeIsSetup=true;
	}
	
	public Inventory getGoogleInventory(){
		return googleInventory;
	}
	
	public StoreManager()
	{
		mHelper =  new IabHelper(JustGameActivity.get(), getBase64EncodedPublicKey());
		
		mHelper.enableDebugLogging(JustGameActivity.isDevMode());
		initiateStoreItems();
		
		Log.d(JustGameActivity.getTag(), "Starting setup.");
		
		// Setup is asynchronous and the inventory query starts from its callback, so
		// googleInventory is null until both steps succeed.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) 
			{
				Log.d(JustGameActivity.getTag(), "Setup finished.");
				if(!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}
				Log.d(JustGameActivity.getTag(), "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(true, googleProductList, mGotInventoryListener);
			}
		});
		
	}
	
	/**
	 * The payload is built from the SKU here and rebuilt on return, so it must come out the same
	 * both times. An IllegalStateException from the helper is swallowed, and the call then does
	 * nothing.
	 */
	public void purchasseGoogleFeature(String skutitle) 
	{
		
		try {
			mHelper.launchPurchaseFlow(JustGameActivity.get(), skutitle, "inapp", RC_REQUEST, mPurchaseFinishedListener, getPayLoad(skutitle));
		} catch (IllegalStateException e){}
	}
	
	/**
	 * Goes through the store manager held by JustGameActivity and returns whether its helper
	 * handled the result.
	 */
	public static boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		return JustGameActivity.getStoremanager().mHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
	
	
	protected IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		{
			Log.d(JustGameActivity.getTag(), "Purchase finished: " + result + ", purchase: " + purchase);
			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				// Tells the helper the async purchase has ended so a new one can start.
				mHelper.flagEndAsync();
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				return;
			}
			
			Log.d(JustGameActivity.getTag(), "Purchase successful.");
			purchaseStoreItems(result, purchase);
		}
	};
	
	/**
	 * Joins the app name, SKU and telephony device id and hashes them with MD5 via Tools. If
	 * hashing throws, the unhashed string is returned instead.
	 */
	private String getPayLoad(String SKUtitle){
		final TelephonyManager tm = (TelephonyManager) JustGameActivity.get().getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		String devideID = JustGameActivity.getName() + SKUtitle+tm.getDeviceId();
		try {
			devideID=Tools.MD5(devideID);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return devideID;
	}
	
	/**
	 * Rebuilds the payload for the purchase's SKU and needs an exact match; on a mismatch this
	 * logs once and the caller logs again.
	 */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();
		
		if (payload.compareTo(getPayLoad(p.getSku())) == 0) 
		{
			return true;
		}else{
			complain("Failed to verify developper payload");
		}
		
		return false;
	}
	
	/**
	 * Only logs the outcome; no items are granted here.
	 */
	protected IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) 
		{
			Log.d(JustGameActivity.getTag(), "Consumption finished. Purchase: " + purchase + ", result: " + result);
			if (result.isSuccess())
			{
				Log.d(JustGameActivity.getTag(), "Consumption successful. Provisioning.");
			}
			else 
			{
				complain("Error while consuming: " + result);
			}
			Log.d(JustGameActivity.getTag(), "End consumption flow.");
		}
	};
	
	/**
	 * Disposes the helper and nulls it, then sends the Tapjoy shutdown event only when Tapjoy is
	 * enabled.
	 */
	public void onDestroy(){
		Log.d(JustGameActivity.getTag(), "Destroying helper.");
		if (mHelper != null) mHelper.dispose();
		mHelper = null;
		if(JustGameActivity.isTapJoyEnabled()) TapjoyConnect.getTapjoyConnectInstance().sendShutDownEvent();
	}
	
	void complain(String message) {
		Log.e(JustGameActivity.getTag(), "**** INAPP BILLING Error: " + message);
	}
	 

		
	// Tapjoy Store
		
	public void showTapJoyOffer() {
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}
	
	/**
	 * Shows "+amount" and the localised crystals text at the screen centre, e.g. amount 15 gives
	 * "+15 " followed by that text.
	 */
	public void earnedTapPoints(int amount) {
	
		TextMaker.infoBig(JustGameActivity.getWidth() * 0.5f,JustGameActivity.getHeight() * 0.5f, "+"+amount+" "+ Tools.getText("crystals"), 5);

	}
	
	/**
	 * Replaces the stored Tapjoy coins with the reported total rather than adding to it;
	 * currencyName is not used.
	 */
	public void getUpdatePoints(String currencyName, int pointTotal) {
		JustGameActivity.getPlayermanager().setTapJoyCoins(pointTotal);
	}
	public void getUpdatePointsFailed(String error) {}

}
