// Stand-in for AndEngine (org.andengine): no sound device, the state only; see README.
package org.andengine.audio.music;

/** A music track: plays, pauses and has a volume, without a device (looping and seeking do nothing). */
public class Music {
	private boolean mPlaying;
	private float mVolume = 1;

	public boolean isPlaying() { return this.mPlaying; }
	public void play() { this.mPlaying = true; }
	public void pause() { this.mPlaying = false; }
	public void setLooping(final boolean pLooping) { }
	public void seekTo(final int pMilliseconds) { }
	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
