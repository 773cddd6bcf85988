// Stand-in for Google Play in-app billing v3 (the IabHelper family): local store, purchases end unpaid unless a test sets them paid; see README.
package com.torneto.lib.managers.store;

public class Purchase {
	String mItemType, mSku, mDeveloperPayload;

	Purchase(String itemType, String sku, String developerPayload) {
		mItemType = itemType;
		mSku = sku;
		mDeveloperPayload = developerPayload;
	}

	public String getSku() { return mSku; }
	public String getDeveloperPayload() { return mDeveloperPayload; }
	public String toString() { return "PurchaseInfo(type:" + mItemType + "):" + mSku + " payload:" + mDeveloperPayload; }
}
