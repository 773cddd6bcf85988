// Stand-in for Google Play in-app billing v3 (the IabHelper family): local store, purchases end unpaid unless a test sets them paid; see README.
package com.torneto.lib.managers.store;

/** The store's catalogue entry for a sku: its title and description are the sku's name. */
public class SkuDetails {
	static final String PRICE = "$0.99";

	String mSku;

	SkuDetails(String sku) { mSku = sku; }

	public String getSku() { return mSku; }
	public String getTitle() { return mSku; }
	public String getDescription() { return mSku; }
	public String getPrice() { return PRICE; }
	public String toString() { return "SkuDetails:" + mSku + " " + PRICE; }
}
