// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

/** The heads-up display a camera carries: a camera scene, updated and touched before the engine's scene. */
public class HUD extends CameraScene {
	public HUD() {
		super();
		this.setBackgroundEnabled(false);
	}
}
