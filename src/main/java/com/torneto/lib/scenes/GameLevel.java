/*
 * Base level scene: the constructor loads the level, builds the level and player entities, starts
 * a 0.1 s repeating timer that calls checkLevelEnding, and starts scoring. checkLevelEnding is
 * empty here, and levelEnding swaps in the ending scene.
 */
package com.torneto.lib.scenes;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.managers.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class GameLevel extends GameScene {

	public GameLevel()
	{
		super();
		JustGameActivity.getLevelmanager().loadLevel();
		JustGameActivity.getScoremanager().setupLevel();

		JustGameActivity.getLevelmanager().createChilds(this);
		JustGameActivity.getPlayermanager().createChilds(this);

		prepareLevel();
		JustGameActivity.getScoremanager().startLevel();
		// Sorts by z-index once every level and player child has been attached.
		sortChildren();
	}

	protected void levelUpdate()
	{
		checkLevelEnding();
	}

	/**
	 * Lancé à chaque update de jeu de la scene par défaut
	 * La boucle de jeu
	 */
	public void checkLevelEnding()
	{
	}

	/**
	 * Fin de partie
	 */
	public void levelEnding()
	{
		// The guard keeps the ending scene from opening twice. Clearing the update handlers also
		// stops the level timer, and the ending scene is drawn over the level, which then gets no
		// updates or touches.
		if(!hasChildScene())
		{
			clearTouchAreas();
			clearEntityModifiers();
			clearUpdateHandlers();
			setChildScene(JustGameActivity.get().createScene(SceneManager.SceneType.LEVELENDING),false,true,true);
		}
	}

	protected void prepareLevel(){
		registerUpdateHandler(new TimerHandler(0.1f, true,  new ITimerCallback() {
			public void onTimePassed(final TimerHandler pTimerHandler) {
				levelUpdate();
			}
		}));
	}

}
