/*
 * Checks the game right after start-up: the title scene with its top subhud and Play button, the
 * story world unlocked with its levels in the database, and that back on the title closes the
 * activity.
 */
package com.torneto.jellymonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torneto.jellymonsters.hud.TitleSubhudTop;
import com.torneto.lib.managers.SceneManager.SceneType;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.models.DBWorld;

import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void startsOnTheTitleWithAFilledDatabase() {
		assertEquals(SceneType.TITLE, GameActivity.getScenemanager().getCurrentScene());
		assertNotNull(find(GameActivity.getScenemanager().getHud(), TitleSubhudTop.class, -1));
		assertTrue(screen().contains("button 10002 \"Play"));
		DBWorld story = DBWorld.getByCode(DBWorld.SLEEPINGHILLS);
		assertTrue(story.isUnlocked());
		assertEquals(199, DBLevel.getByWorld(story).size());
		assertEquals(6, DBLevel.getByWorld(DBWorld.getByCode("TESTS")).size());
	}

	@Test
	public void backOnTheTitleLeavesTheGame() {
		// The activity must not already be finishing, or the assertion after back would prove
		// nothing.
		assertFalse(activity.isFinishing());
		back();
		assertTrue(activity.isFinishing());
	}
}
