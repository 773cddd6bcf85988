/*
 * Small step marker on the level map: a one-tile button at half scale whose appear and leave hooks
 * do nothing, so it never animates in or out.
 */
package com.torneto.jellymonsters.objects;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.engine.entity.menuitems.Button;

public class LevelDotEye extends Button {

	public LevelDotEye(float pX, float pY) {
		super(0, pX, pY, GameActivity.getTexturemanager().getTiledTexture("objects/levelstep.png", 1, 1), 0);
		setScale(0.5f);
	}

	@Override
	public void doAppear(float delay) {
	}

	@Override
	public void doLeave(float delay) {
	}
}
