/*
 * Plays the levels through the running game, the same way a player would: taps and drags at view
 * coordinates, waits in game time with idle, and reads back screen(), a text dump of the buttons
 * and texts. Every test goes through GameActivity's static managers and shares their state: the
 * current level, its scene, the player's lives and the score. play() walks in from the title, the
 * map and the dot's info dialog. start() jumps straight into a map file by setting the level and
 * the scene on the managers. The assertions rely on shipped maps such as lvl1.tmx, which has five
 * moves and its target to the right.
 */
package com.torneto.jellymonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.torneto.jellymonsters.hud.GameSubhudBottom;
import com.torneto.jellymonsters.hud.dialogs.DiagLevelEnd;
import com.torneto.jellymonsters.managers.PlayerManager;
import com.torneto.jellymonsters.managers.ScoreManager;
import com.torneto.jellymonsters.objects.LevelDot;
import com.torneto.jellymonsters.objects.UI.IconLifeNb;
import com.torneto.jellymonsters.objects.physics.PolyWallOnOff;
import com.torneto.jellymonsters.objects.physics.Stone;
import com.torneto.jellymonsters.objects.physics.Target;
import com.torneto.jellymonsters.objects.physics.Teleport;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;
import com.torneto.jellymonsters.scene.game.MainGame;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.managers.SceneManager.SceneType;
import com.torneto.lib.models.DBKingdom;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.models.DBScore;
import com.torneto.lib.models.DBWorld;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.camera.ZoomCamera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXProperties;
import org.junit.Test;
import org.xml.sax.helpers.AttributesImpl;

/** The levels (issue 9): level info, play, throws, objects, the end, pause and lives. */
public class LevelJobsTest extends GameTest {

	@Test
	public void levelInfoTellsTheGoalOrWhyThereIsNoPlay() {
		// 10002 is Play on the title. idle(2) lets the map come up before its dots are searched.
		tapButton(10002);
		idle(2);
		tapOn(dot(1));
		shows("Reach the target \nYou have 5 moves", "button 10002 \"Play");
		tapButton(10001);
		tapOn(dot(2));
		shows("Pass all previous levels first");
		hides("button 10002");
		tapButton(10001);
		tapOn(dot(4)); // lvl4.tmx is not shipped
		shows("More levels soon");
		hides("button 10002");
		tapButton(10001);
		// With no life left, even the open first level offers a refill in place of Play, and that
		// button opens the refill dialog.
		player().setLife(0);
		tapOn(dot(1));
		shows("No more lives!", "button 10002 \"Refill lives");
		tapButton(10002);
		shows("text \"Refill lives");
	}

	@Test
	public void playLoadsTheLevelFromItsFileWithHelpAndHud() {
		tapButton(10002);
		idle(2);
		tapOn(dot(1));
		// press taps without idling, so the loading screen is still up for the next check. idle(4)
		// then lets the level load.
		press(find(hud(), Button.class, 10002));
		shows("\"Loading...");
		idle(4);
		// The level's second user data holds its map file name.
		assertEquals("lvl1.tmx", GameActivity.getLevelmanager().getCurrentLevel().getUserData2());
		assertEquals("[JYellow, Target, Wall, Wall, Wall, Wall]", groundObjects());
		shows("Drag back and let go");
		tapButton(10001);
		shows("button 0 \"5\"", "button 10099");
		ZoomCamera camera = GameActivity.get().mCamera;
		float zoom = camera.getZoomFactor(); // after the auto-zoom: the whole board, the jelly and the target show
		// A camera taller than the board shows that the auto-zoom zoomed out beyond the board's
		// height.
		assertTrue(camera.getHeight() > ((MainGame) GameActivity.getScene()).getBoard().getHeight());
		for (IEntity e : new IEntity[] { jelly(), find(GameActivity.getScene(), Target.class, -1) }) {
			float[] at = onScreen(e);
			// onScreen gives view coordinates. Both entities must lie strictly inside the view's
			// width and height.
			assertTrue(at[0] + "," + at[1], at[0] > 0 && at[0] < GameActivity.getWidth() && at[1] > 0 && at[1] < GameActivity.getHeight());
		}
		// A pinch that widens from 200 to 600 leaves the zoom factor at exactly 1.
		pinch(200, 600);
		assertEquals(1, camera.getZoomFactor(), 0.001f);
		pinch(600, 100); // back to the auto-zoom's, no further
		assertEquals(zoom, camera.getZoomFactor(), 0.001f);
		drag(360, 900, 100, 300); // the player moves the camera away
		idle(1);
		float[] at = jelly().getSceneCenterCoordinates();
		// The camera no longer follows the jelly: its centre is more than 100 pixels away from it.
		assertTrue(Math.abs(camera.getCenterX() - at[0]) > 100);
		// The focus button is found by id 0 and a GameSubhudBottom parent. Pressing it centres the
		// camera back on the jelly to within a pixel.
		for (IEntity e : all(hud()))
			if (e instanceof Button && e.getParent() instanceof GameSubhudBottom && ((Button) e).getID() == 0) press(e); // focus
		assertEquals(at[0], camera.getCenterX(), 1);
		assertEquals(at[1], camera.getCenterY(), 1);
	}

	@Test
	public void aThrowFliesAwayFromTheDragAsStrongAsTheDragIsLong() {
		play(1);
		Jelly jelly = jelly();
		throwJelly(-21); // too short
		assertEquals(5, score().remainingMoves);
		assertEquals(0, jelly.body.getLinearVelocity().len(), 0.01);
		// A drag to the left throws the jelly right and flat, and spends one of lvl1's five moves.
		throwJelly(-62);
		Vector2 first = jelly.body.getLinearVelocity().cpy();
		assertTrue("" + first, first.x > 1 && Math.abs(first.y) < 0.1);
		assertEquals(4, score().remainingMoves);
		// Four seconds on, the moves counter shows 4 and the camera's centre x has followed the
		// jelly to within a pixel.
		idle(4);
		shows("button 0 \"4\"");
		float[] at = jelly.getSceneCenterCoordinates();
		assertTrue(at[0] > 400 + 240 + 100);
		assertEquals(at[0], GameActivity.get().mCamera.getCenterX(), 1);
		// About twice the first drag's length gives more than 1.5 times its x speed.
		throwJelly(-125);
		assertTrue(jelly.body.getLinearVelocity().x > first.x * 1.5f);
	}

	@Test
	public void reachingTheTargetWinsSavesTheStarsAndNextPlaysTheNextLevel() {
		play(1);
		assertEquals(4, player().getLife());
		// A 130-pixel drag on lvl1 lands the jelly on its target within five seconds.
		throwJelly(-130);
		idle(5);
		assertEquals(ScoreManager.SUCCESS, score().status);
		int stars = 0;
		// Stars on the end dialog are counted as its sprites drawn with the star texture.
		for (IEntity e : all(find(hud(), DiagLevelEnd.class, -1)))
			if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == GameActivity.getTexturemanager().getTexture("items/star.png")) stars++;
		assertEquals(3, stars); // 4 moves left of 5, lvl1's nb3star is 1
		assertEquals(3, level("lvl1.tmx").getStars());
		assertTrue(level("lvl1.tmx").getBestscore() > 0);
		// Playing took a life, from 5 to 4; the win gives it back.
		assertEquals(5, player().getLife());
		press(button(10007, 1)); // Next, in the middle (Levels is the small 10007 on the left)
		idle(3);
		// Dot tiles as these tests read them: 0 locked, 1 open, 4 two stars, 5 three stars.
		assertEquals(SceneType.LEVELCHOICE, scene());
		assertEquals(5, dot(1).getCurrentTileIndex()); // 3 stars
		assertEquals(1, dot(2).getCurrentTileIndex()); // open
		// Next opens the map with level 2's info dialog already up, and its Play (10002) starts
		// lvl2.
		shows("Collect 3 eggs");
		tapButton(10002);
		idle(3);
		assertEquals("lvl2.tmx", GameActivity.getLevelmanager().getCurrentLevel().getUserData2());
		// lvl2's counter shows eggs collected out of three instead of moves.
		shows("button 0 \"0/3\"");
	}

	@Test
	public void runningOutOfMovesLosesAndRetryPlaysAgain() {
		play(1);
		// Throws alternate right and left so the jelly shuttles about without reaching the target;
		// five throws spend all five moves.
		for (int i = 0; i < 5; i++) {
			throwJelly(i % 2 == 0 ? -52 : 52);
			idle(3);
		}
		idle(3);
		assertEquals(ScoreManager.NOMOVES, score().status);
		shows("I'm exhausted", "button 10007");
		// 10008 is Retry on the lost dialog. A retry takes another life, from 4 to 3, and restores
		// the five moves.
		tapButton(10008);
		idle(3);
		assertEquals(SceneType.MAINGAME, scene());
		assertEquals(5, score().remainingMoves);
		assertEquals(3, player().getLife());
	}

	@Test
	public void backPausesTheLevelAndReplayAsksFirstWhenALifeIsLost() {
		play(1);
		// Back during play opens the pause dialog.
		back();
		shows("Pause", "button 10007");
		// Replay (10008) first warns that a life will be lost. The second 10008 confirms, and the
		// level restarts with one life fewer.
		tapButton(10008);
		shows("You will lose a life.");
		tapButton(10008);
		idle(3);
		assertEquals(SceneType.MAINGAME, scene());
		assertEquals(3, player().getLife());
	}

	@Test
	public void aLevelTakesALifeWhoseRefillTheMapShowsAndGivesBack() {
		play(1);
		assertEquals(4, player().getLife());
		// Settings, then Levels (10007). The warning must be confirmed with a second 10007 before
		// the map opens.
		tapButton(10099);
		tapButton(10007);
		shows("You will lose a life.");
		tapButton(10007);
		idle(3);
		assertEquals(SceneType.LEVELCHOICE, scene());
		// The life icon reads 4, with its refill timer showing at full alpha and just under 20
		// minutes left.
		assertTrue(lifeHud(), lifeHud().matches("4 1.0 19:\\d\\d 1.0 "));
		prefs().edit().putLong("lifedate", prefs().getLong("lifedate", 0) - 20 * 60000).commit(); // 20 minutes on
		idle(2.5f); // two refreshes of the bar, once a second: the first refills, the next hides the timer
		assertEquals(5, player().getLife());
		assertTrue(lifeHud(), lifeHud().matches("5 1.0 .* 0.0 "));
	}

	@Test
	public void aWonLevelIsPlayedWithoutALife() {
		// Both levels are stored as won with three stars before anything is played.
		for (String file : new String[] { "lvl1.tmx", "lvl2.tmx" }) {
			DBScore won = new DBScore(level(file));
			won.setScore(1);
			won.setStars(3);
			won.save();
		}
		// With no lives at all, the rest shows that a won level is entered and left without one.
		player().setLife(0);
		play(1);
		assertEquals(SceneType.MAINGAME, scene());
		assertEquals(0, player().getLife());
		tapButton(10099);
		shows("button 10008");
		// Levels takes a single tap here with no warning, since no life is at stake.
		tapButton(10007);
		idle(3);
		assertEquals(SceneType.LEVELCHOICE, scene());
		tapOn(dot(1)); // won again, Next: level 2 as saved since the start, won with 3 stars
		tapButton(10002);
		idle(3);
		// A 250-pixel throw wins lvl1 again, and the end dialog's Next opens lvl2's info dialog.
		throwJelly(-250);
		idle(5);
		press(button(10007, 1));
		idle(3);
		tapButton(10002); // Play, no life needed
		idle(3);
		assertEquals(SceneType.MAINGAME, scene());
		assertEquals("lvl2.tmx", GameActivity.getLevelmanager().getCurrentLevel().getUserData2());
		assertEquals(0, player().getLife());
		// lvl2's saved three stars are still on the current level.
		assertEquals(3, GameActivity.getLevelmanager().getCurrentLevel().getStars());
	}

	@Test
	public void starsComeFromTheMovesLeft() {
		// lvl3: 8 moves, default limits, a case a star count; lvl1: 5 moves, its own limits (1 star with no move left)
		Object[][] cases = { { "lvl3.tmx", 0, 0 }, { "lvl3.tmx", 3, 1 }, { "lvl3.tmx", 5, 2 }, { "lvl3.tmx", 7, 3 }, { "lvl1.tmx", 0, 1 } };
		for (Object[] c : cases) {
			// getStars reads the current level's limits and the remaining moves, so each case sets
			// both directly without playing.
			GameActivity.getLevelmanager().setCurrentLevel(level((String) c[0]));
			score().remainingMoves = (Integer) c[1];
			// For example, lvl3 with 5 moves left gives 2 stars and with 7 gives 3, while lvl1
			// gives 1 even with none left.
			assertEquals(c[0] + ", moves left " + c[1], c[2], score().getStars());
		}
	}

	@Test
	public void theLifeRefillStartsWhenAFullStockIsTouched() {
		// Taking the first life from the full stock of 5 sets lifedate, the refill moment in epoch
		// milliseconds, 20 minutes ahead, checked within five seconds.
		player().remLife();
		long refill = prefs().getLong("lifedate", 0);
		assertEquals(System.currentTimeMillis() + 20 * 60000, refill, 5000);
		// The timer reads minutes:seconds, and shows 20:00 if no second has passed yet.
		assertTrue(player().getLifeTimer(), player().getLifeTimer().matches("19:\\d\\d|20:00"));
		// A second loss leaves the refill date where it is: only touching a full stock starts it.
		player().remLife();
		assertEquals(3, player().getLife());
		assertEquals(refill, prefs().getLong("lifedate", 0));
		// Adding five to three stops at the full stock of 5, and a full stock shows no timer.
		player().addLife(5);
		assertEquals(5, player().getLife());
		assertEquals("", player().getLifeTimer());
	}

	@Test
	public void eachObjectOfTheMapIsBuiltOnTheGround() {
		String walls = "Wall, Wall, Wall, Wall";
		// Each entry pairs a map file with its expected ground objects; the four walls are common
		// to all of them.
		String[][] levels = { { "simple1.tmx", "[JYellow, Target, " + walls + ", Water]" },
				{ "bumper1.tmx", "[Bumper, JYellow, PolyBooster, PolyBumper, Target, " + walls + "]" },
				{ "stone1.tmx", "[JBlack, JBlue, JYellow, Stone, Stone, Target, " + walls + ", Water]" },
				{ "barriere1.tmx", "[JYellow, PolyBooster, PolyWallOnOff, PolyWallOnOff, Switcher, Target, " + walls + "]" },
				{ "test1.tmx", "[Canon, FlameGun, JYellow, Target, Teleport, Teleport, " + walls + "]" },
				{ "test2.tmx", "[Egg, Egg, JYellow, SpiklesLine, " + walls + "]" } };
		for (String[] l : levels) {
			// Each map is started without going through the map screen, and the list holds every
			// child of its ground layer.
			start(l[0]);
			assertEquals(l[0], l[1], groundObjects());
		}
	}

	@Test
	public void waterSpikesAndElectricityKillTheJellyAndTellWhy() {
		start("simple1.tmx");
		float[] p = onScreen(jelly());
		drag(p[0], p[1], p[0], p[1] + 104); // thrown down into the pool
		idle(5);
		assertEquals(ScoreManager.WATER, score().status);
		shows("I can't swim!", "button 10008");
		start("test2.tmx");
		throwJelly(-156); // into the monster
		idle(5);
		assertEquals(ScoreManager.SPINKLE, score().status);
		shows("Aouch !");
		// With one life left, starting barriere1 takes it. The lost dialog then has no Retry
		// (10008), and Levels (10007) leads back to the map.
		player().setLife(1);
		start("barriere1.tmx"); // takes the last life
		throwJelly(-104); // into the wall, on for its first 4 seconds
		idle(5);
		assertEquals(ScoreManager.ELECTRICITY, score().status);
		shows("Aouch !");
		hides("button 10008");
		tapButton(10007);
		idle(3);
		assertEquals(SceneType.LEVELCHOICE, scene());
	}

	@Test
	public void aBumperBouncesHarderThanAWallAndATeleportSendsToItsTwin() {
		start("bumper1.tmx");
		// bounce gives the rebound speed over the incoming one: above 0.8 off the bumper, below
		// 0.7 off a wall.
		assertTrue(bounce(300, 10) > 0.8f); // towards the bumper at (448,912)
		float wall = bounce(150, -10);
		assertTrue(wall > 0 && wall < 0.7f);
		start("test1.tmx");
		// The teleports are told apart by x; the one to the right of 600 is put on level 1.
		for (IEntity e : all(GameActivity.getScene()))
			if (e instanceof Teleport && e.getX() > 600) ((Teleport) e).level = 1; // the twin on the upper layer
		throwJelly(-68); // through the teleport at (360,800), out of its twin at (620,600)
		idle(4);
		// The jelly leaves at the twin's height, carried past it to the right, and takes on its
		// level.
		assertEquals(600, jelly().getY(), 1);
		assertTrue(jelly().getX() > 620);
		assertEquals(1, jelly().level);
	}

	@Test
	public void aWallOffInItsLevelStartsOffAndALineSpansItsPoints() {
		start("barriere1.tmx");
		// A property list built the way the TMX reader builds one from a property element, with
		// name activate and value false.
		AttributesImpl off = new AttributesImpl();
		off.addAttribute("", "name", "name", "CDATA", "activate");
		off.addAttribute("", "value", "value", "CDATA", "false");
		TMXProperties<TMXObjectProperty> props = new TMXProperties<TMXObjectProperty>();
		props.add(new TMXObjectProperty(off));
		PolyWallOnOff wall = new PolyWallOnOff("0,0 192,0", props); // drawn left to right
		// activate false leaves the body inactive. Its first child, the drawn line, still gets a
		// width from the two points.
		assertFalse(wall.body.isActive());
		assertTrue(wall.getChildByIndex(0).getWidth() > 0);
	}

	@Test
	public void aSmallStoneSinksIntoTheWater() {
		start("stone1.tmx");
		// Small stones are told from big ones by a width under 50. The first one found is pushed
		// and checked, and then the test ends.
		for (IEntity e : all(GameActivity.getScene()))
			if (e instanceof Stone && e.getWidth() < 50) {
				Stone stone = (Stone) e;
				stone.body.setLinearVelocity(20, 0); // to the pool on its right
				idle(2);
				// A sunk stone's first fixture has turned into a sensor.
				assertTrue(stone.body.getFixtureList().get(0).isSensor());
				return;
			}
		// Reached only when the map holds no stone narrower than 50.
		throw new AssertionError("no small stone");
	}

	@Test
	public void aLevelSavedAnewOrUnderANewCodeKeepsItsRow() {
		// A level built anew with world SLEEPINGHILLS, number 1 and file lvl1.tmx. After it is
		// saved, the level list's lvl1 shows its 2 stars.
		DBLevel rebuilt = new DBLevel(DBWorld.getByCode(DBWorld.SLEEPINGHILLS), 1);
		rebuilt.setUserData2("lvl1.tmx");
		rebuilt.setStars(2);
		rebuilt.save();
		assertEquals(2, level("lvl1.tmx").getStars());
		// Changing the story kingdom's code and saving it keeps the kingdom count, and the row
		// found under the new code has the same id.
		long kingdoms = DBKingdom.getDao().countOf();
		DBKingdom story = DBKingdom.getByCode(DBKingdom.STORY);
		story.setCode("saga");
		story.save();
		assertEquals(kingdoms, DBKingdom.getDao().countOf());
		assertEquals(story.getId(), DBKingdom.getByCode("saga").getId());
	}

	/** The jelly starts at (x,912) at vx m/s: its speed back after its first bounce / before (negative: no bounce). */
	private float bounce(float x, float vx) {
		Jelly jelly = jelly();
		// Positions are given in level pixels and divided by 32 for the body.
		jelly.body.setTransform(x / 32f, 912 / 32f, 0);
		jelly.body.setLinearVelocity(vx, 0);
		float before = Math.abs(vx);
		// Steps of 1/60 s, at most 120 (two seconds), run while the x velocity keeps vx's sign.
		// before holds the last speed ahead of the flip.
		for (int i = 0; i < 120 && jelly.body.getLinearVelocity().x * vx > 0; i++) {
			before = Math.abs(jelly.body.getLinearVelocity().x);
			idle(1 / 60f);
		}
		// Example: vx 10, speed 9.5 just before the wall, -6 after, gives 6 / 9.5 ≈ 0.63. A body
		// still moving the same way after two seconds gives a negative result.
		return -jelly.body.getLinearVelocity().x * Math.signum(vx) / before;
	}

	/** From the title through the map and the dot's info to its level; its help closed. */
	private void play(int dot) {
		// Title Play, the map, the dot's info dialog and its Play; then 10001 closes the level's
		// help.
		tapButton(10002);
		idle(2);
		tapOn(dot(dot));
		tapButton(10002);
		idle(3);
		tapButton(10001);
	}

	/** A level set up as the program does, for the rules; its help closed. */
	private void start(String file) {
		// Skips the title, the map and the info dialog by setting the level and the scene on the
		// managers. goBack on the HUD closes the help.
		GameActivity.getLevelmanager().setCurrentLevel(level(file));
		GameActivity.getScenemanager().setCurrentScene(SceneType.MAINGAME);
		idle(3);
		hud().goBack();
		idle(1);
	}

	/** Touches the jelly, drags by dx camera pixels (dx / 0.64 level pixels at the levels' smallest zoom) and lets go. */
	private void throwJelly(float dx) {
		// The drag stays on the jelly's row, so the throw is horizontal.
		float[] p = onScreen(jelly());
		drag(p[0], p[1], p[0] + dx, p[1]);
	}

	/** A tap on a HUD entity, with no time after it. */
	private void press(IEntity e) {
		// The entity's scene centre is used as the touch point, which these tests apply to HUD
		// entities.
		float[] c = e.getSceneCenterCoordinates();
		touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		touch(MotionEvent.ACTION_UP, c[0], c[1]);
	}

	private static LevelDot dot(int n) {
		// Dots are kept in all()'s walk order. n counts from 1, and a dot that isn't there throws
		// IndexOutOfBoundsException.
		List<LevelDot> dots = new ArrayList<LevelDot>();
		for (IEntity e : all(GameActivity.getScene()))
			if (e instanceof LevelDot) dots.add((LevelDot) e);
		return dots.get(n - 1);
	}

	private static Jelly jelly() {
		// The first yellow jelly. This only holds while the scene is a MainGame; otherwise the
		// cast throws ClassCastException.
		return ((MainGame) GameActivity.getScene()).yellowJellies.get(0);
	}

	/** The sorted class names of the level's ground layer's children. */
	private static String groundObjects() {
		List<String> names = new ArrayList<String>();
		// Every layer named ground adds its children. The names are sorted so the map's object
		// order does not matter.
		for (IEntity e : all(GameActivity.getScene()))
			if (e instanceof TMXLayer && "ground".equals(((TMXLayer) e).getName()))
				for (int i = 0; i < e.getChildCount(); i++) names.add(e.getChildByIndex(i).getClass().getSimpleName());
		Collections.sort(names);
		return names.toString();
	}

	/** The HUD's life icon: its number and refill time, each with its alpha. */
	private static String lifeHud() {
		String s = "";
		for (IEntity e : all(find(hud(), IconLifeNb.class, -1)))
			if (e instanceof Text) s += ((Text) e).getText() + " " + e.getAlpha() + " ";
		return s;
	}

	/** The n-th (from 0) visible HUD button with this id. */
	private static Button button(int id, int n) {
		for (IEntity e : all(hud()))
			if (e instanceof Button && e.isVisible() && ((Button) e).getID() == id && n-- == 0) return (Button) e;
		return null;
	}

	private static DBLevel level(String file) {
		// Matches on the second user data, the map file name, and returns null when no level has
		// it.
		for (DBLevel l : GameActivity.getLevelmanager().getAlllevels())
			if (file.equals(l.getUserData2())) return l;
		return null;
	}

	private static void shows(String... texts) {
		// screen() is read anew for each text, and a failure message carries the whole screen.
		for (String t : texts) assertTrue(t + " not in\n" + screen(), screen().contains(t));
	}

	private static void hides(String t) {
		assertFalse(t + " in\n" + screen(), screen().contains(t));
	}

	private SharedPreferences prefs() {
		// Mode 0 is private. These are the preferences that hold lifedate.
		return activity.getSharedPreferences(JustGameActivity.getTag(), 0);
	}

	private static SceneType scene() { return GameActivity.getScenemanager().getCurrentScene(); }
	private static PlayerManager player() { return GameActivity.getPlayermanager(); }
	private static ScoreManager score() { return GameActivity.getScoremanager(); }
}
