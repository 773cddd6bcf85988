/*
 * Loads and plays two looping music tracks and a keyed set of sound effects through AndEngine
 * factories, gated by the sound and music switches in PlayerManager. The tracks are only created
 * when hasMusicEnabled is true, so mTitleMusic and mLevelMusic may stay null. Many methods read
 * and write fields through JustGameActivity.getMusicmanager() rather than this, so they assume
 * this object is that instance. currentMusic names the selected track, and isPlaying records
 * whether it was last started or paused.
 */
package com.torneto.lib.managers;

import android.util.Log;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.tools.Sounds;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.util.math.MathUtils;

public class MusicManager
{
	/**
	 * File names under music/freesfx/, which also serve as keys into mSounds.
	 */
	public static final String SOUND_SPELL="spell.mp3";
	public static final String SOUND_BUTTON="button.mp3";
	public static final String SOUND_AOUCH="hero_aouch.mp3";
	public static final String SOUND_LEVELWIN="hero_win.mp3";
	public static final String SOUND_LEVELLOOSE="hero_loose.mp3";
	public static final String SOUND_BI="bi.mp3";
	public static final String SOUND_FIRE="loop_fire.mp3";
	public static final String SOUND_ELECTRICITY="loop_electricity.mp3";
	
	protected Music mTitleMusic;
	protected Music mLevelMusic;
	protected Music currentMusic;

	protected Sounds mSounds;
	
	protected boolean isPlaying=false;
	
	public MusicManager()
	{
		// The base paths must be set before any createFromAsset call; music then loads from music/
		// and effects from music/freesfx/.
		MusicFactory.setAssetBasePath("music/");
		SoundFactory.setAssetBasePath("music/freesfx/");
		
		mSounds=new Sounds();
		// An IOException stops loading the remaining sounds and is only logged.
		try {
			if(JustGameActivity.hasMusicEnabled())
			{
				mTitleMusic = MusicFactory.createMusicFromAsset(JustGameActivity.get().getEngine().getMusicManager(),JustGameActivity.get(), "DST-BeyondTheseForests.mp3");
				mTitleMusic.setLooping(true);
				mLevelMusic = MusicFactory.createMusicFromAsset(JustGameActivity.get().getEngine().getMusicManager(),JustGameActivity.get(), "DST-Aronara.mp3");
				mLevelMusic.setLooping(true);
			}
			loadSound("boucing1.mp3");
			loadSound("boucing2.mp3");
			loadSound("boucing3.mp3");
			loadSound("woosh1.mp3");
			loadSound("woosh2.mp3");
			loadSound("woosh3.mp3");
			loadSound(MusicManager.SOUND_AOUCH);
			loadSound(MusicManager.SOUND_SPELL);
			loadSound(MusicManager.SOUND_BUTTON);
			loadSound(MusicManager.SOUND_LEVELWIN);
			loadSound(MusicManager.SOUND_LEVELLOOSE);
			loadSound(MusicManager.SOUND_FIRE);
			loadSound(MusicManager.SOUND_BI);
			loadSound(MusicManager.SOUND_ELECTRICITY);
		} catch (IOException e) {
			Log.e(JustGameActivity.getTag(),e.getMessage());
		}			
	}
	
	public void playPopupSound()
	{
	}
	
	public void playPauseSound()
	{
	}
	
	public void stopMusic()
	{
		// Pauses only while playing; clearing isPlaying lets playMusic resume the same track
		// later.
		if(JustGameActivity.getMusicmanager().currentMusic!=null&&JustGameActivity.getMusicmanager().isPlaying)
		{
			currentMusic.pause();
			isPlaying=false;
		}
	}
	
	public void playMusic()
	{
		// Starts only when a track is selected and the music setting is on, so callers need not
		// check the setting first.
		if(JustGameActivity.getMusicmanager().currentMusic!=null&&JustGameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_MUSIC))
		{
			currentMusic.play();
			isPlaying=true;
		}
	}
	
	/**
	 * Called after the music setting changes (PlayerManager.setOnOffPref) so that playback follows
	 * the new value.
	 */
	public void switchMusic()
	{
		if(JustGameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_MUSIC))
			playMusic();
		else
			stopMusic();
	}
	
	public void playTitleMusic()
	{
		// Switching from another track pauses it and rewinds the title track to 0; calling again
		// while the title track is current resumes it without rewinding.
		if(JustGameActivity.getMusicmanager().currentMusic!=JustGameActivity.getMusicmanager().mTitleMusic)
		{
			stopMusic();
			mTitleMusic.seekTo(0);
		}
		JustGameActivity.getMusicmanager().currentMusic=JustGameActivity.getMusicmanager().mTitleMusic;
		playMusic();
	}
	
	public void playLevelMusic()
	{
		// Same switch logic as playTitleMusic, applied to the level track.
		if(JustGameActivity.getMusicmanager().currentMusic!=JustGameActivity.getMusicmanager().mLevelMusic)
		{
			stopMusic();
			mLevelMusic.seekTo(0);
		}
		JustGameActivity.getMusicmanager().currentMusic=JustGameActivity.getMusicmanager().mLevelMusic;
		playMusic();
	}

	public void playSound(String sound)
	{
		// Unknown names, or a disabled sound setting, are ignored without error.
		if(JustGameActivity.getMusicmanager().mSounds.containsKey(sound)&&JustGameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_SOUND))
		{
			JustGameActivity.getMusicmanager().mSounds.get(sound).play();
		}
	}
	
	public Sound getSound(String sound)
	{
		// Returns null both for unknown names and when sound is off, so callers must check for
		// null.
		if(JustGameActivity.getMusicmanager().mSounds.containsKey(sound)&&JustGameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_SOUND))
		{
			return JustGameActivity.getMusicmanager().mSounds.get(sound);
		}
		return null;
	}

	public void playRandomBi() {
		if(JustGameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_SOUND))
		{
			// The rate is randomised between 1.4 and 1.6 on each play and stays set on the shared
			// Sound.
			JustGameActivity.getMusicmanager().mSounds.get(SOUND_BI).setRate(MathUtils.random(1.4f, 1.6f));
			JustGameActivity.getMusicmanager().mSounds.get(SOUND_BI).play();
		}
	}

	public void playRandomBouncing() {
		if(JustGameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_SOUND))
		{
			// Picks boucing1 to boucing3 with rate 0.5–0.8 and volume 0.3–0.5; these values
			// persist on that Sound.
			String sound="boucing"+MathUtils.random(1, 3)+".mp3";	
			JustGameActivity.getMusicmanager().mSounds.get(sound).setRate(MathUtils.random(0.5f, 0.8f));
			JustGameActivity.getMusicmanager().mSounds.get(sound).setVolume(MathUtils.random(0.3f, 0.5f));
			JustGameActivity.getMusicmanager().mSounds.get(sound).play();
		}
	}

	public void playRandomWoosh() {
		if(JustGameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_SOUND))
		{
			String sound="woosh"+MathUtils.random(1, 3)+".mp3";
			JustGameActivity.getMusicmanager().mSounds.get(sound).play();
		}
	}

	public void playRandomSlowWoosh() {
		if(JustGameActivity.getPlayermanager().getOnOffPref(PlayerManager.SETTINGS_SOUND))
		{
			// The lowered rate stays on the chosen Sound, and playRandomWoosh does not reset it,
			// so it also plays at that rate.
			String sound="woosh"+MathUtils.random(1, 3)+".mp3";			
			JustGameActivity.getMusicmanager().mSounds.get(sound).setRate(MathUtils.random(0.4f, 0.6f));
			JustGameActivity.getMusicmanager().mSounds.get(sound).play();
		}
	}

	protected void loadSound(String soundName) throws IllegalStateException, IOException {
		// Sounds are keyed by file name, which is why the SOUND_ constants work as lookup keys.
		mSounds.put(soundName, SoundFactory.createSoundFromAsset(JustGameActivity.get().getEngine().getSoundManager(),JustGameActivity.get(), soundName));
	}

	public void playButtonSound() {
		playSound(SOUND_BUTTON);		
	}
}
