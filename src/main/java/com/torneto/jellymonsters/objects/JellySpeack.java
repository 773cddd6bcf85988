/*
 * Floating text that pops up at a jelly's position, colors itself and plays a sound by event type,
 * grows in, then shrinks away and removes itself. The constructor calls doAppear, whose finish
 * callback calls doLeave, whose own callback removes the entity. One construction therefore runs
 * the whole life with no further calls.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.managers.MusicManager;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;
import com.torneto.lib.interfaces.IAppearable;
import com.torneto.lib.tools.Tools;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBackOut;

public class JellySpeack extends Entity implements IAppearable {

	/**
	 * Type codes passed by the caller. MOVE, and any value not listed, matches no branch, so it
	 * leaves the text color unchanged and plays nothing. TELEPORT plays a sound but keeps the
	 * color.
	 */
	public static final int MOVE = 1;
	public static final int BUMPER = 2;
	public static final int STONE = 3;
	public static final int WATER = 4;
	public static final int WALL = 5;
	public static final int TELEPORT = 6;

	Text txtpoints;
	float targetX, targetY;

	public JellySpeack(String message, Jelly jelly, int type) {
		// The jelly's position is copied once; the text is not attached to the jelly, so it stays
		// put if the jelly moves.
		setPosition(jelly.getX(), jelly.getY());

		txtpoints = new Text(0, 0, GameActivity.getTexturemanager().mMenuFont, message, GameActivity.get()
				.getVertexBufferObjectManager());
		if (type == BUMPER) {
			txtpoints.setColor(1, 0, 0);
			GameActivity.getMusicmanager().playSound(MusicManager.S_BUMPER);
		} else if (type == WATER) {
			txtpoints.setColor(0.2f, 0.6f, 1f);
			GameActivity.getMusicmanager().playSound(MusicManager.S_WATER);
		} else if (type == STONE) {
			txtpoints.setColor(0.5f, 0.5f, 0.5f);
			GameActivity.getMusicmanager().playSound(MusicManager.S_J_SPLAT);
		}else if (type == WALL) {
			txtpoints.setColor(0.7f, 0.7f, 0.7f);
			GameActivity.getMusicmanager().playSound(MusicManager.S_J_HIT);			
		}else if (type == TELEPORT) {
			GameActivity.getMusicmanager().playSound(MusicManager.S_TELEPORT);			
		}

		attachChild(txtpoints);
		doAppear(0);
	}

	@Override
	public void doAppear(float delay) {
		// Alpha 0 to 1 and scale 0 to 1 run together for 0.5 s. The back-out ease overshoots past
		// full size before settling.
		registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.5f, 0, 1), new ScaleModifier(0.5f, 0, 1,
				EaseBackOut.getInstance())) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				doLeave(0);
			}
		});
	}

	@Override
	public void doLeave(float delay) {
		// Mirror of the appearance: a 0.5 s fade and a back-in shrink to zero. The entity then
		// hands itself to Tools.removeEntity, so no caller has to clean it up.
		registerEntityModifier(new ParallelEntityModifier(new AlphaModifier(0.5f, 1, 0), new ScaleModifier(0.5f, 1, 0,
				EaseBackIn.getInstance())) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				Tools.removeEntity(JellySpeack.this);
			}
		});

	}
}
