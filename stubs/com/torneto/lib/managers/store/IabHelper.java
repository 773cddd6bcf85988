// Stand-in for Google Play in-app billing v3 (the IabHelper family): local store, purchases end unpaid unless a test sets them paid; see README.
package com.torneto.lib.managers.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Setup succeeds; an inventory lists the skus asked and what the user owns. A purchase flow ends as if the
 * user cancelled, unless a test called setNextPurchasePaid(true): then the item is owned (until consumed)
 * and the purchase carries back the developer payload given at launch. Results come through the main looper.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/** What the user owns on the store (per process). */
	static final Map<String, Purchase> sOwned = new HashMap<String, Purchase>();
	static boolean sNextPurchasePaid;

	boolean mSetupDone, mAsyncInProgress;
	String mAsyncOperation = "";
	int mRequestCode = -1;
	OnIabPurchaseFinishedListener mPurchaseListener;
	Purchase mPendingPurchase;

	/** Test hook: the next purchase flow is paid by the user (false: it ends cancelled). Never called by the game. */
	public static synchronized void setNextPurchasePaid(boolean paid) { sNextPurchasePaid = paid; }

	/** Test hook: the user owns nothing. */
	public static synchronized void reset() {
		sOwned.clear();
		sNextPurchasePaid = false;
	}

	public IabHelper(Context ctx, String base64PublicKey) {}

	public void enableDebugLogging(boolean enable) {}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		if (mSetupDone) throw new IllegalStateException("IAB helper is already set up.");
		mSetupDone = true;
		post(new Runnable() {
			public void run() { listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.")); }
		});
	}

	public void dispose() {
		mSetupDone = false;
		mPurchaseListener = null;
	}

	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final QueryInventoryFinishedListener listener) {
		checkSetupDone("queryInventory");
		flagStartAsync("refresh inventory");
		post(new Runnable() {
			public void run() {
				Inventory inv = new Inventory();
				synchronized (IabHelper.class) {
					inv.mPurchaseMap.putAll(sOwned);
				}
				if (querySkuDetails) {
					List<String> skus = new ArrayList<String>(inv.mPurchaseMap.keySet());
					if (moreSkus != null) skus.addAll(moreSkus);
					for (String sku : skus) inv.mSkuMap.put(sku, new SkuDetails(sku));
				}
				flagEndAsync();
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inv);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, String itemType, final int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		checkSetupDone("launchPurchaseFlow");
		flagStartAsync("launchPurchaseFlow");
		synchronized (IabHelper.class) {
			if (sOwned.containsKey(sku)) {
				flagEndAsync();
				listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Unable to buy item"), null);
				return;
			}
			mPendingPurchase = sNextPurchasePaid ? new Purchase(itemType, sku, extraData) : null;
			sNextPurchasePaid = false;
		}
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		final int resultCode = mPendingPurchase != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
		// what the store's purchase screen sends back to the activity
		post(new Runnable() {
			public void run() { handleActivityResult(requestCode, resultCode, null); }
		});
	}

	/** Ends the purchase flow of that request code (true) or leaves the result to others (false). */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode) return false;
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		Purchase purchase = mPendingPurchase;
		mPurchaseListener = null;
		mPendingPurchase = null;
		if (listener == null) return true;
		flagEndAsync();
		if (resultCode == Activity.RESULT_OK && purchase != null) {
			synchronized (IabHelper.class) {
				sOwned.put(purchase.getSku(), purchase);
			}
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
		} else {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
		}
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		checkSetupDone("consume");
		flagStartAsync("consume");
		post(new Runnable() {
			public void run() {
				boolean owned;
				synchronized (IabHelper.class) {
					owned = sOwned.remove(purchase.getSku()) != null;
				}
				flagEndAsync();
				listener.onConsumeFinished(purchase, owned ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
						: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Error consuming sku " + purchase.getSku()));
			}
		});
	}

	public void flagEndAsync() {
		mAsyncInProgress = false;
		mAsyncOperation = "";
	}

	void flagStartAsync(String operation) {
		if (mAsyncInProgress) throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation(" + mAsyncOperation + ") is in progress.");
		mAsyncOperation = operation;
		mAsyncInProgress = true;
	}

	void checkSetupDone(String operation) {
		if (!mSetupDone) throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
	}

	void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
