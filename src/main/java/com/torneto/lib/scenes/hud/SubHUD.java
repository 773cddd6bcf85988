/*
 * Hides a HUD section on leave and shows it on appear, pausing its updates while hidden; the delay
 * is ignored.
 */
package com.torneto.lib.scenes.hud;

import com.torneto.lib.interfaces.IAppearable;

import org.andengine.entity.Entity;

public class SubHUD extends Entity implements IAppearable{

	@Override
	public void doAppear(float delay) {
		setVisible(true);
		setIgnoreUpdate(false);
	}

	@Override
	public void doLeave(float delay) {
		setVisible(false);
		setIgnoreUpdate(true);
	}

}
