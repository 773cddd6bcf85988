package com.torneto.jellymonsters;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torneto.jellymonsters.hud.MyHUD;
import com.torneto.jellymonsters.objects.LevelDot;
import com.torneto.jellymonsters.scene.game.LevelChoice;
import com.torneto.lib.engine.entity.menuitems.Button;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.models.DBKingdom;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.models.DBPlayerActivity;
import com.torneto.lib.models.DBScore;
import com.torneto.lib.models.DBWorld;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts the game as Android does and plays it as a player: touches on the view, time passing. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected GameActivity activity;

	@Before
	public void startGame() throws Exception {
		// one process a test: the models keep their DAO in a static, as one process keeps one database
		for (Class<?> model : new Class<?>[] { DBKingdom.class, DBWorld.class, DBLevel.class, DBScore.class, DBPlayerActivity.class }) {
			// Every listed model must have a field named dao, or setup fails with
			// NoSuchFieldException.
			Field dao = model.getDeclaredField("dao");
			dao.setAccessible(true);
			dao.set(null, null);
		}
		// background tasks (Facebook pictures and posts) run in place, their results through the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup() runs create, start and resume. The idle then lets the engine callbacks and the
		// splash run.
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle(1);
	}

	/** Lets the game's clock run. */
	protected void idle(float seconds) {
		// Time is cut to whole milliseconds: 0.02 s is 20 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected View view() {
		// The engine's render view is the first child of the content frame.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** A touch event at camera pixels (x right, y up), as the view (y down, its own size) receives it; the next frame handles it. */
	protected void touch(int action, float x, float y) {
		fingers(action, x, y);
		idle(0.02f);
	}

	/** A tap at camera pixels, then time for the button's animations. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// 1.5 s lets the button animation and any scene change it starts finish.
		idle(1.5f);
	}

	/** A tap where the HUD's visible button with this id is. */
	protected void tapButton(int id) {
		Button b = find(GameActivity.getScenemanager().getHud(), Button.class, id);
		if (b == null) throw new AssertionError("no button " + id + " on screen");
		float[] c = b.getSceneCenterCoordinates();
		tap(c[0], c[1]);
	}

	/** The drag of a finger from one place to another, in steps. */
	protected void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 10; i++) {
			// For example, from x 0 to x 100 the moves land at 10, 20 ... 100, so the last move is
			// at the end point.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** Two fingers on the screen's middle row, centred, from this far apart to that far (camera pixels), then lifted. */
	protected void pinch(float from, float to) {
		// Puts pointer index 1 into the action bits, for the second finger's down and up.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// Centred on 360,640, the middle of 720x1280. For example, from = 200 puts the fingers at
		// x 260 and 460.
		fingers(MotionEvent.ACTION_DOWN, 360 - from / 2, 640);
		fingers(MotionEvent.ACTION_POINTER_DOWN | second, 360 - from / 2, 640, 360 + from / 2, 640);
		for (int i = 1; i <= 10; i++) {
			float d = from + (to - from) * i / 10;
			fingers(MotionEvent.ACTION_MOVE, 360 - d / 2, 640, 360 + d / 2, 640);
			idle(0.02f);
		}
		fingers(MotionEvent.ACTION_POINTER_UP | second, 360 - to / 2, 640, 360 + to / 2, 640);
		// The second finger lifts first, then the first, in the order Android sends them.
		fingers(MotionEvent.ACTION_UP, 360 - to / 2, 640);
	}

	/** One touch event of fingers 0, 1... at these camera pixels, as the view receives it. */
	private void fingers(int action, float... xy) {
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Scaled to the view's size, with y flipped. On a view 1080 pixels wide, camera x 360
			// becomes 540; camera y 1280 becomes view y 0.
			coords[i].x = xy[2 * i] * view().getWidth() / GameActivity.getWidth();
			coords[i].y = (GameActivity.getHeight() - xy[2 * i + 1]) * view().getHeight() / GameActivity.getHeight();
		}
		long now = SystemClock.uptimeMillis();
		// One event for all pointers, with no meta or button state, precision 1 and device, edge,
		// source and flags all 0.
		MotionEvent e = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view().dispatchTouchEvent(e);
		e.recycle();
	}

	/** Levels first..last of the story played with these stars. */
	protected static void played(int first, int last, int stars) {
		for (int i = first; i <= last; i++) {
			// Level rows are keyed by their id as a string.
			DBLevel l = DBLevel.getDao().queryForId("" + i);
			l.setStars(stars);
			l.setBestscore(1000);
			l.save();
		}
	}

	/** The HUD's visible button whose title starts so. */
	protected static ButtonText buttonText(String start) {
		for (IEntity e : all(hud()))
			if (e instanceof ButtonText && e.isVisible() && ((ButtonText) e).title.getText().toString().startsWith(start)) return (ButtonText) e;
		throw new AssertionError("no button \"" + start + "\"\n" + screen());
	}

	@SuppressWarnings("unchecked")
	protected static <T extends IEntity> T find(IEntity root, Class<T> type, int id) {
		for (IEntity e : all(root))
			if (type.isInstance(e) && e.isVisible() && (id < 0 || ((Button) e).getID() == id)) return (T) e;
		return null;
	}

	protected static List<IEntity> all(IEntity root) {
		List<IEntity> list = new ArrayList<IEntity>();
		list.add(root);
		// Breadth first, root included. The list grows while it is read, so its size is read on
		// each pass.
		for (int i = 0; i < list.size(); i++)
			for (int c = 0; c < list.get(i).getChildCount(); c++)
				list.add(list.get(i).getChildByIndex(c));
		return list;
	}

	protected static MyHUD hud() {
		return GameActivity.getScenemanager().getHud();
	}

	/** The level dots of the world map on screen. */
	protected static List<LevelDot> dots() {
		List<LevelDot> dots = new ArrayList<LevelDot>();
		for (IEntity e : all(((LevelChoice) GameActivity.getScene()).getMap().levelPath))
			if (e instanceof LevelDot) dots.add((LevelDot) e);
		return dots;
	}

	protected static int count(IEntity root, Class<?> type) {
		int n = 0;
		for (IEntity e : all(root)) if (type.isInstance(e)) n++;
		return n;
	}

	/** Where an entity of the scene or of the HUD shows, in camera pixels. */
	protected static float[] onScreen(IEntity e) {
		float[] c = e.getSceneCenterCoordinates();
		// HUD entities are already in camera pixels. Scene entities are mapped through the visible
		// camera rectangle: with xMin 100 and width 360, x 280 gives (180 / 360) * 720 = 360.
		if (all(hud()).contains(e)) return c;
		Camera cam = GameActivity.get().mCamera;
		return new float[] { (c[0] - cam.getXMin()) / cam.getWidth() * GameActivity.getWidth(), (c[1] - cam.getYMin()) / cam.getHeight() * GameActivity.getHeight() };
	}

	protected void tapOn(IEntity e) {
		float[] at = onScreen(e);
		tap(at[0], at[1]);
	}

	/** The Android Back key. */
	protected void back() {
		// Calls onKeyDown directly, not through the view, so the Back handling above runs.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(1.5f);
	}

	/** What the screen holds: the scene, the HUD's buttons and its texts. */
	protected static String screen() {
		StringBuilder s = new StringBuilder("scene: " + GameActivity.getScene().getClass().getSimpleName() + "\n");
		for (IEntity e : all(hud())) {
			if (!e.isVisible()) continue;
			if (e instanceof Button) s.append("button ").append(((Button) e).getID())
					.append(e instanceof ButtonText ? " \"" + ((ButtonText) e).title.getText() + "\"" : "").append('\n');
			else if (e instanceof Text && !(e.getParent() instanceof ButtonText)) s.append("text \"").append(((Text) e).getText()).append("\"\n");
		}
		return s.toString();
	}
}
