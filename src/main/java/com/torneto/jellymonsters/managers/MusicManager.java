/*
 * Loads and plays the game's music and sound effects through AndEngine's factories. The
 * constructor sets the asset folders, loads the four music tracks only when music is enabled, then
 * loads the sound effects and tunes a few volumes. Monster and bird sounds are throttled with call
 * counters. Victory and loss tracks replace the current music and restart from the beginning.
 */
package com.torneto.jellymonsters.managers;

import android.util.Log;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.tools.Sounds;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;

public class MusicManager extends com.torneto.lib.managers.MusicManager {

	public static final String S_MONSTER = "monster.mp3";
	public static final String S_TELEPORT = "teleport.mp3";
	public static final String S_BUTTON = "button_click.mp3";
	public static final String S_J_THROW = "jelly_throw.mp3";
	public static final String S_J_HIT = "jelly_hit.mp3";
	public static final String S_J_SPLAT = "jelly_splat.mp3";
	public static final String S_J_D_ELEC = "jelly_die_elec.mp3";
	public static final String S_J_DRAG = "jelly_drag.mp3";
	public static final String S_WATER = "water.mp3";
	public static final String S_D_ENTER = "dialog_enter.mp3";
	public static final String S_D_LEAVE = "dialog_leave.mp3";
	public static final String S_FIREON = "fireOn.mp3";
	public static final String S_CANON_SHOT = "canon_shot.mp3";
	public static final String S_BUMPER = "bumper.mp3";
	public static final String S_BIRD = "bird.mp3";
	
	public MusicManager() {
		// The base paths are set before any create or load call, because the file names below are
		// relative to them.
		MusicFactory.setAssetBasePath("music/");
		SoundFactory.setAssetBasePath("music/freesfx/");

		mSounds = new Sounds();
		try {
			// Musics
			if (JustGameActivity.hasMusicEnabled()) {
				mTitleMusic = MusicFactory.createMusicFromAsset(
						JustGameActivity.get().getEngine().getMusicManager(), GameActivity.get(), "menu.mp3");
				mTitleMusic.setLooping(true);
				mLevelMusic = MusicFactory.createMusicFromAsset(
						JustGameActivity.get().getEngine().getMusicManager(), GameActivity.get(), "ingame.mp3");
				mLevelMusic.setLooping(true);
				mVictoryMusic = MusicFactory.createMusicFromAsset(
						JustGameActivity.get().getEngine().getMusicManager(), GameActivity.get(), "victory.mp3");
				mLooseMusic = MusicFactory.createMusicFromAsset(
						JustGameActivity.get().getEngine().getMusicManager(), GameActivity.get(), "loose.mp3");
			}

			// Volumes are set on the entries looked up by the same names that were passed to
			// loadSound.
			loadSound(S_J_THROW);
			mSounds.get(S_J_THROW).setVolume(0.8f);
			loadSound(S_J_DRAG);
			mSounds.get(S_J_DRAG).setVolume(0.7f);
			loadSound(S_J_HIT);
			loadSound(S_J_SPLAT);
			loadSound(S_BUMPER);
			loadSound(S_WATER);
			loadSound(S_D_ENTER);
			loadSound(S_D_LEAVE);
			loadSound(S_BUTTON);
			loadSound(S_TELEPORT);
			loadSound(S_MONSTER);
			loadSound(S_J_D_ELEC);
			loadSound(S_CANON_SHOT);
			loadSound(S_FIREON);
			mSounds.get(S_FIREON).setVolume(0.7f);
			loadSound(S_BIRD);
			mSounds.get(S_BIRD).setVolume(0.3f);
		} catch (IOException e) {
			Log.e(JustGameActivity.getTag(), e.getMessage());
		}

	}
	
	@Override
	public void playButtonSound() {
		playSound(S_BUTTON);
	}
	
	int monsterRate = 5;
	int monsterAsked = 0;
	/**
	 * Plays only on every fifth call: calls 5, 10 and 15 make a sound and the others are silent.
	 */
	public void playMonsterSound() {
		monsterAsked++;
		if (monsterAsked % monsterRate == 0)
			playSound(S_MONSTER);
	}
	
	int birdRate = 2;
	int birdAsked = 0;
	/**
	 * Every second call plays, so calls 2, 4 and 6 make a sound.
	 */
	public void playBirdSound() {
		birdAsked++;
		if (birdAsked % birdRate == 0)
			playSound(S_BIRD);
	}
	
	Music mVictoryMusic;
	public void playVictoryMusic(){
		// Only a different track is stopped; the same track is rewound with seekTo(0) and played
		// again.
		if (currentMusic != mVictoryMusic) {
			stopMusic();
		}
		currentMusic = mVictoryMusic;
		currentMusic.seekTo(0);
		playMusic();
	}
	
	Music mLooseMusic;
	public void playLooseMusic(){
		// Same switch-and-rewind logic as playVictoryMusic.
		if (currentMusic != mLooseMusic) {
			stopMusic();
		}
		currentMusic = mLooseMusic;
		currentMusic.seekTo(0);
		playMusic();
	}

}
