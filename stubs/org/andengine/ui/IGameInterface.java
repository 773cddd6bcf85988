// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/** The game's part of the AndEngine lifecycle; each step hands its result to the callback. */
public interface IGameInterface {
	/**
	 * AndEngine's interface also declares pause, resume, reload and destroy hooks.
	 */
	public EngineOptions onCreateEngineOptions();
	public Engine onCreateEngine(final EngineOptions pEngineOptions);
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	public static interface OnCreateResourcesCallback {
		public void onCreateResourcesFinished();
	}

	public static interface OnCreateSceneCallback {
		public void onCreateSceneFinished(final Scene pScene);
	}

	public static interface OnPopulateSceneCallback {
		public void onPopulateSceneFinished();
	}
}
