/*
 * Turns the game's four Google Play products into their effects. noads sets the no-ads preference
 * and hides the HUD ads. Each chocolate pack adds 10, 30 or 100 store coins and is then consumed.
 * Once the store is set up, a noads purchase found in the inventory sets the preference again.
 */
package com.torneto.jellymonsters.managers;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.managers.store.IabResult;
import com.torneto.lib.managers.store.Purchase;

import java.util.ArrayList;
import java.util.Arrays;

public class StoreManager extends com.torneto.lib.managers.StoreManager {

	// chocolates in each pack
	public static final int CHOCOLATEFIRST = 10;
	public static final int CHOCOLATESMID = 30;
	public static final int CHOCOLATEBIG = 100;

	@Override
	protected void initiateStoreItems() {
		// These SKU strings must be the same as the ones tested in purchaseStoreItems.
		googleProductList = new ArrayList<String>(Arrays.asList("chocolatefirst", "chocolatesmid", "chocolatebig", "noads"));
	}

	@Override
	protected void purchaseStoreItems(IabResult result, Purchase purchase) {
		// noads returns before consumeAsync, so the purchase stays owned and storeIsSetup can find
		// it in the inventory.
		if (purchase.getSku().equals("noads")) {
			GameActivity.getPlayermanager().setOnOffPref(PlayerManager.SETTINGS_NOADS, true);
			GameActivity.getScenemanager().getHud().switchAds(false);
			return;
		}
		// Any other SKU returns without adding coins or consuming the purchase.
		if (purchase.getSku().equals("chocolatefirst")) GameActivity.getPlayermanager().addStoreCoins(CHOCOLATEFIRST);
		else if (purchase.getSku().equals("chocolatesmid")) GameActivity.getPlayermanager().addStoreCoins(CHOCOLATESMID);
		else if (purchase.getSku().equals("chocolatebig")) GameActivity.getPlayermanager().addStoreCoins(CHOCOLATEBIG);
		else return;
		// consumed, so that the pack can be bought again
		mHelper.consumeAsync(purchase, mConsumeFinishedListener);
	}

	@Override
	protected void storeIsSetup() {
		super.storeIsSetup();
		// bought before (a reinstall): no ads still
		if (googleInventory.getPurchase("noads") != null)
			GameActivity.getPlayermanager().setOnOffPref(PlayerManager.SETTINGS_NOADS, true);
	}
}
