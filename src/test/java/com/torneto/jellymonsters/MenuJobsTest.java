/*
 * Plays the title, the world map and its dialogs through taps, pinches, drags and Back, then
 * checks the scene, the camera, the dialogs on the HUD, the preferences and the text dump from
 * screen(). Most tests start on the title and reach the map with toMap, which is Play followed by
 * three seconds of game time. The camera tests read activity.mCamera after the map has set itself
 * up. music() reaches into MusicManager to check playback.
 */
package com.torneto.jellymonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.LocalGraph;
import com.torneto.jellymonsters.hud.dialogs.DiagAbout;
import com.torneto.jellymonsters.hud.dialogs.DiagDailyGift;
import com.torneto.jellymonsters.hud.dialogs.DiagHelp;
import com.torneto.jellymonsters.hud.dialogs.DiagPauseMenu;
import com.torneto.jellymonsters.hud.dialogs.DiagWorld;
import com.torneto.jellymonsters.objects.LevelDot;
import com.torneto.jellymonsters.scene.game.LevelChoice;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.managers.SceneManager.SceneType;
import com.torneto.lib.models.DBLevel;

import java.lang.reflect.Field;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.ITexture;
import org.junit.Before;
import org.junit.Test;

/** Issue 8: the title, the world map, its dialogs and Back, played through the view. */
public class MenuJobsTest extends GameTest {

	@Before
	public void resetStandIns() {
		// Runs before each test so that graph state from an earlier test does not carry over.
		LocalGraph.reset();
	}

	@Test
	public void titlePlayLeadsToTheWorldMapAndItsBars() {
		assertTrue(screen().contains("button 10001\nbutton 10099\nbutton 0\n")); // Back, Settings, About
		// The title's texture is taken while the title is still up, so the test can check after
		// leaving that it was unloaded.
		ITexture titleArt = GameActivity.getTexturemanager().getTexture("items/store/noads.png", 90).getTexture();
		toMap();
		assertFalse(titleArt.isLoadedToHardware()); // the title's textures go with it
		assertEquals(SceneType.WORLDCHOICE, scene());
		assertTrue(GameActivity.getScene() instanceof LevelChoice);
		assertTrue(screen().contains("button 10001\nbutton 10099\nbutton 10099\nbutton 10105\n")); // Back, Settings, plane, Achievements
	}

	@Test
	public void mapShowsTheWorldsDotsOpenAfterABestScore() {
		played(1, 1, 2);
		GameActivity.getPlayermanager().setStoreCoins(7);
		toMap();
		List<LevelDot> dots = dots();
		// Dot tiles: 0 locked, 1 open, 4 two stars. The dot after the last played one opens.
		assertEquals(4, dots.get(0).getCurrentTileIndex()); // played, 2 stars
		assertEquals(1, dots.get(1).getCurrentTileIndex()); // open
		assertEquals(0, dots.get(2).getCurrentTileIndex()); // locked
		assertTrue(screen(), screen().contains("text \"5\"") && screen().contains("text \"7\"")); // lives, chocolates
		// The camera chases the first open dot.
		assertEquals(dots.get(1), activity.mCamera.getChaseEntity());
		tapOn(dots.get(1));
		assertTrue(screen(), screen().contains("\"Play"));
	}

	@Test
	public void theCameraGoesToTheCurrentLevelsDot() {
		played(1, 15, 2);
		// With level 15 current, the camera chases its dot, index 14 in walk order, and is centred
		// on it vertically.
		GameActivity.getLevelmanager().setCurrentLevel(DBLevel.getDao().queryForId("15"));
		toMap();
		LevelDot dot = dots().get(14);
		assertEquals(dot, activity.mCamera.getChaseEntity());
		assertEquals(dot.getSceneCenterCoordinates()[1], activity.mCamera.getCenterY(), 1); // the map is taller than the screen shows
	}

	@Test
	public void pinchZoomsAndDragScrollsTheMap() {
		toMap();
		float zoom = activity.mCamera.getZoomFactor();
		// The pinch zooms in by more than 0.2. A 400-pixel drag to the left then moves the centre
		// right by over 50.
		pinch(200, 400);
		idle(0.5f);
		assertTrue(activity.mCamera.getZoomFactor() > zoom + 0.2f);
		float x = activity.mCamera.getCenterX();
		drag(600, 640, 200, 640);
		idle(2);
		assertTrue(activity.mCamera.getCenterX() + " after " + x, activity.mCamera.getCenterX() > x + 50);
	}

	@Test
	public void worldDialogBrowsesTheWorldsAndGoFliesToAnOpenOne() {
		played(1, 29, 3); // 87 stars
		toMap();
		tapSide(10099, -1); // the plane
		// The world dialog opens on world 1, the current one, which shows no GO.
		assertEquals(1, find(hud(), DiagWorld.class, -1).nb);
		assertFalse(screen().contains("GO !"));
		tapButton(10008);
		assertTrue(screen().contains("Sugar Sea"));
		// The rightmost 10008 arrow goes on past the last world.
		tapSide(10008, 1);
		assertTrue(screen(), screen().contains("More worlds soon"));
		tapButton(10008); // the only arrow left: previous
		assertEquals(2, find(hud(), DiagWorld.class, -1).nb);
		// 87 stars open world 2, so GO shows. It flies there and opens its map, whose first dot is
		// labelled 31.
		tapOn(buttonText("GO !"));
		idle(2);
		assertEquals(2, GameActivity.getPlayermanager().getActualWorld());
		assertEquals(SceneType.LEVELCHOICE, scene());
		assertEquals("31", ((Text) dots().get(0).getChildByIndex(0)).getText().toString());
	}

	@Test
	public void settingsSwitchMusicAndSoundsAndOpenTheHelp() throws Exception {
		tapButton(10099);
		assertNotNull(find(hud(), DiagPauseMenu.class, -1));
		assertTrue(music().isPlaying());
		// 1003 toggles music and 1002 toggles sounds, each saved as an on/off pref under its own
		// id.
		tapButton(1003);
		assertFalse(GameActivity.getPlayermanager().getOnOffPref(1003));
		assertFalse(music().isPlaying());
		assertTrue(screen(), screen().contains("Music  : OFF"));
		Sound click = GameActivity.getMusicmanager().getSound("button_click.mp3");
		tapButton(1002);
		assertFalse(GameActivity.getPlayermanager().getOnOffPref(1002));
		// Sounds are off, so switching the music back on plays no click.
		int clicks = click.getPlayCount();
		tapButton(1003);
		assertTrue(music().isPlaying());
		assertEquals(clicks, click.getPlayCount()); // no more sounds
		// 10004 in the settings opens the help.
		tapButton(10004);
		assertNotNull(find(hud(), DiagHelp.class, -1));
		assertTrue(screen().contains("to throw the jelly"));
	}

	@Test
	public void aboutShowsTheCreditsUntilItsBackButton() {
		tapButton(0);
		assertNotNull(find(hud(), DiagAbout.class, -1));
		assertTrue(screen().contains("Credits..."));
		// 10001 closes the About dialog without finishing the activity.
		tapButton(10001);
		assertEquals(null, find(hud(), DiagAbout.class, -1));
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theFirstMapOfANewDayGivesChocolates() {
		// Setting chocodate a day back makes this map the first of a new day.
		activity.getSharedPreferences(GameActivity.getTag(), Activity.MODE_PRIVATE).edit()
				.putLong("chocodate", System.currentTimeMillis() - 86400000L).commit();
		toMap();
		assertNotNull(find(hud(), DiagDailyGift.class, -1));
		back(); // the gift must be played
		assertNotNull(find(hud(), DiagDailyGift.class, -1));
		// Play on the gift gives between one and three coins and closes the dialog.
		tapOn(buttonText("Play"));
		idle(2);
		int coins = GameActivity.getPlayermanager().getStoreCoins();
		assertTrue("coins " + coins, coins >= 1 && coins <= 3);
		assertEquals(null, find(hud(), DiagDailyGift.class, -1));
	}

	@Test
	public void aSecondMapOnTheSameDayGivesNoGift() {
		// Map, back to the title, then the map again: the second entry shows no gift.
		toMap();
		tapButton(10001);
		idle(2);
		toMap();
		assertEquals(SceneType.WORLDCHOICE, scene());
		assertEquals(null, find(hud(), DiagDailyGift.class, -1));
	}

	@Test
	public void backClosesTheTopDialogThenGoesFromTheMapToTheTitle() {
		toMap();
		// Into level 1 from the first dot, then back out through the help, the pause dialog and
		// the life warning.
		tapOn(dots().get(0));
		tapOn(buttonText("Play"));
		idle(3);
		back(); // the level's help
		back();
		tapButton(10007); // the pause dialog's Levels
		tapButton(10007); // the life lost is confirmed
		idle(2);
		// Back closes the settings dialog first, then leaves the map for the title without
		// finishing the activity.
		tapButton(10099);
		assertNotNull(find(hud(), DiagPauseMenu.class, -1));
		back();
		assertEquals(null, find(hud(), DiagPauseMenu.class, -1));
		assertEquals(SceneType.LEVELCHOICE, scene());
		back();
		idle(2);
		assertEquals(SceneType.TITLE, scene());
		assertFalse(activity.isFinishing());
	}

	// helpers

	private static SceneType scene() {
		return GameActivity.getScenemanager().getCurrentScene();
	}

	/** Levels from..to of the story played with these stars. */
	private void toMap() {
		tapButton(10002);
		idle(3);
	}

	/** Taps the leftmost (side -1) or rightmost (1) visible button with this id: the plane beside Settings, an arrow. */
	private void tapSide(int id, int side) {
		// Keeps the centre whose x lies furthest in side's direction. If no such button exists, at
		// stays null and tap throws NullPointerException.
		float[] at = null;
		for (IEntity e : all(hud()))
			if (e instanceof Button && e.isVisible() && ((Button) e).getID() == id) {
				float[] c = e.getSceneCenterCoordinates();
				if (at == null || (c[0] - at[0]) * side > 0) at = c;
			}
		tap(at[0], at[1]);
	}

	private static Music music() throws Exception {
		// Reads MusicManager's private field currentMusic by reflection; renaming the field makes
		// this throw NoSuchFieldException.
		Field f = com.torneto.lib.managers.MusicManager.class.getDeclaredField("currentMusic");
		f.setAccessible(true);
		return (Music) f.get(GameActivity.getMusicmanager());
	}
}
