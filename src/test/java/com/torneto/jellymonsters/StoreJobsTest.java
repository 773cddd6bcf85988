/*
 * Drives the chocolate, life and world purchases through the game's own UI, then checks the
 * player's counts in PlayerManager. Helpers reach the hud and scene through GameActivity's
 * managers. Tests tap entities and then let the engine idle, so dialogs open and purchases settle
 * before any assertion. Billing and the offer wall keep static state, so each test clears it
 * first. A purchase is paid only after IabHelper.setNextPurchasePaid(true).
 */
package com.torneto.jellymonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tapjoy.TapjoyConnect;
import com.torneto.jellymonsters.hud.dialogs.DiagLifeReload;
import com.torneto.jellymonsters.hud.dialogs.DiagStore;
import com.torneto.jellymonsters.managers.PlayerManager;
import com.torneto.jellymonsters.objects.LevelBoat;
import com.torneto.jellymonsters.objects.UI.ButtonBuy;
import com.torneto.jellymonsters.objects.UI.IconChocolateNb;
import com.torneto.jellymonsters.objects.UI.IconLifeNb;
import com.torneto.jellymonsters.objects.UI.StoreItem;
import com.torneto.jellymonsters.objects.UI.VideoItem;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.managers.StoreManager;
import com.torneto.lib.managers.store.IabHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;

public class StoreJobsTest extends GameTest {

	/**
	 * The resets come before super.startGame() so the game starts against the emptied state, not
	 * the previous test's.
	 */
	@Before
	@Override
	public void startGame() throws Exception {
		// the stand-ins' store and offer wall keep their state in statics: nothing owned, no points
		IabHelper.reset();
		TapjoyConnect.reset();
		super.startGame();
	}

	private static PlayerManager player() {
		return GameActivity.getPlayermanager();
	}

	/** From the title to the world map. */
	private void openMap() {
		tapButton(10002);
		idle(3);
	}

	/**
	 * Fails with the screen dump in the message when the hud holds no entity of this type, so
	 * callers need no null check.
	 */
	private <T extends IEntity> T inHud(Class<T> type) {
		T e = find(GameActivity.getScenemanager().getHud(), type, -1);
		assertNotNull(type.getSimpleName() + " on screen\n" + screen(), e);
		return e;
	}

	/**
	 * Keeps the order in which all() walks the scene; tests read index 0 as the first boat and 1
	 * as the second.
	 */
	private List<LevelBoat> boats() {
		List<LevelBoat> boats = new ArrayList<LevelBoat>();
		for (IEntity e : all(GameActivity.getScene()))
			if (e instanceof LevelBoat) boats.add((LevelBoat) e);
		return boats;
	}

	/**
	 * Compares by reference with the region the texture manager gives for the no-ads image, so it
	 * relies on the manager returning the same region object for the same path.
	 */
	private static boolean noAdsOffer() {
		for (IEntity e : all(GameActivity.getScenemanager().getHud()))
			if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == GameActivity.getTexturemanager().getTexture("items/store/noads.png", 90)) return true;
		return false;
	}

	private static String hudCoins() {
		// the number is the icon's first text (the second says "ADD")
		return find(find(GameActivity.getScenemanager().getHud(), IconChocolateNb.class, -1), Text.class, -1).getText().toString();
	}

	@Test
	public void theMenuShowsThePlayersChocolates() {
		player().addStoreCoins(4);
		player().setTapJoyCoins(1);
		played(1, 2, 3);
		played(3, 3, 2);
		player().addUsedCoins(3);
		openMap();
		assertEquals("4", hudCoins());
	}

	@Test
	public void buyingLivesPaysTenChocolatesForFive() {
		player().addStoreCoins(12);
		player().setLife(0);
		openMap();
		tapOn(inHud(IconLifeNb.class));
		tapOn(inHud(ButtonBuy.class));
		assertEquals(5, player().getLife());
		assertEquals(2, player().getCoins());
		idle(2);
		assertNull(find(GameActivity.getScenemanager().getHud(), DiagLifeReload.class, -1));
	}

	@Test
	public void tooFewChocolatesOpenTheStoreInstead() {
		player().addStoreCoins(9);
		player().setLife(1);
		openMap();
		tapOn(inHud(IconLifeNb.class));
		tapOn(inHud(ButtonBuy.class));
		assertEquals(1, player().getLife());
		assertEquals(9, player().getCoins());
		inHud(DiagStore.class);
	}

	@Test
	public void theStoreShowsItsOffers() {
		openMap();
		tapOn(inHud(IconChocolateNb.class));
		inHud(DiagStore.class);
		assertTrue(screen(), screen().contains("Make your jelly happy!"));
		assertTrue(screen(), screen().contains("3 chocolates"));
		assertNotNull(buttonText("FREE"));
		for (String pack : new String[] { "chocolatefirst", "chocolatesmid", "chocolatebig" })
			assertTrue(screen(), screen().contains("text \"" + pack + "\"\ntext \"" + pack + "\"\nbutton 0 \"$0.99\""));
		tapOn(inHud(StoreItem.class).buy); // unpaid
		idle(1);
		assertEquals(0, player().getCoins());
	}

	@Test
	public void theStoreWithoutInventoryAsksToCheckTheConnection() throws Exception {
		// as when billing could not answer: no inventory came
		Field inventory = StoreManager.class.getDeclaredField("googleInventory");
		// setAccessible lets the test write the field whatever its access, as if billing had sent
		// no inventory.
		inventory.setAccessible(true);
		inventory.set(GameActivity.getStoremanager(), null);
		openMap();
		tapOn(inHud(IconChocolateNb.class));
		assertTrue(screen(), screen().contains("Check your connection"));
		assertFalse(screen(), screen().contains("FREE"));
	}

	@Test
	public void paidPurchasesGiveThePacksAgainAndNoAdsTurnsTheAdsAndItsOfferOff() {
		assertTrue(GameActivity.get().getAdHeight() > 0);
		assertTrue(noAdsOffer());
		IabHelper.setNextPurchasePaid(true);
		tap(60, GameActivity.getHeight() - 150); // the no-ads sprite, where the title puts it
		idle(2);
		assertTrue(player().getOnOffPref(PlayerManager.SETTINGS_NOADS));
		assertEquals(0, GameActivity.get().getAdHeight());
		assertFalse(noAdsOffer());
		openMap();
		tapOn(inHud(IconChocolateNb.class));
		// Each paid buy of the first pack adds 10, 10 then 20, so a pack can be bought more than
		// once.
		for (int coins : new int[] { 10, 20 }) { // the first pack, twice
			IabHelper.setNextPurchasePaid(true);
			tapOn(inHud(StoreItem.class).buy);
			idle(1);
			assertEquals(coins, player().getCoins());
		}
		// a reinstall: the store still holds the no-ads purchase
		player().setOnOffPref(PlayerManager.SETTINGS_NOADS, false);
		// A fresh activity runs start-up again; IabHelper was not reset, so the no-ads purchase is
		// still held and the setting comes back on.
		Robolectric.buildActivity(GameActivity.class).setup();
		idle(1);
		assertTrue(player().getOnOffPref(PlayerManager.SETTINGS_NOADS));
	}

	@Test
	public void videoOffersGiveThreeChocolatesOrALife() {
		player().setLife(3);
		openMap();
		tapOn(inHud(IconChocolateNb.class));
		tapOn(inHud(VideoItem.class).buy);
		idle(1);
		assertEquals(3, player().getCoins());
		tapButton(10001);
		idle(1);
		tapOn(inHud(IconLifeNb.class));
		tapOn(inHud(VideoItem.class).buy);
		idle(1);
		assertEquals(4, player().getLife());
		assertEquals(3, player().getCoins());
	}

	@Test
	public void aBoatSaysHowManyStarsAreMissing() {
		played(1, 3, 2);
		openMap();
		tapOn(boats().get(0));
		assertTrue(screen(), screen().contains("The boat sails for 25 stars"));
		assertNotNull(buttonText("19 more stars"));
	}

	@Test
	public void boatsNeedThreeStarsALevelLessFive() {
		// Levels 1 to 8 at 3 stars and level 9 at 1 star make 25. The boats need 25 and 55, which
		// is 3 stars for each of 10 and 20 levels less 5.
		played(1, 8, 3);
		played(9, 9, 1);
		openMap();
		List<LevelBoat> boats = boats();
		assertEquals(55, boats.get(1).neededStars);
		// 25 stars: just enough for the first boat
		tapOn(boats.get(0));
		assertTrue(screen(), screen().contains("End of the chapter!"));
		assertNotNull(buttonText("Yepee !"));
	}

	@Test
	public void openingAWorldSpendsThirtyChocolates() {
		player().addStoreCoins(40);
		openMap();
		// the plane (the left one of the two 10099 buttons), the next world, its lock
		Button plane = null;
		for (IEntity e : all(GameActivity.getScenemanager().getHud()))
			if (e instanceof Button && ((Button) e).getID() == 10099 && (plane == null || e.getX() < plane.getX())) plane = (Button) e;
		tapOn(plane);
		tapButton(10008);
		tapOn(buttonText("85 more stars"));
		tapOn(inHud(ButtonBuy.class));
		assertEquals(10, player().getCoins());
		assertEquals(30, player().getUsedCoins());
	}

	@Test
	public void tapjoyPointsCountAsChocolates() {
		openMap();
		TapjoyConnect.givePoints(7);
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
		idle(2);
		assertEquals(7, player().getTapJoyCoins());
		assertEquals("7", hudCoins());
		assertTrue(screen(), screen().contains("+7 chocolates"));
	}
}
