// Stand-in for AndEngine (org.andengine): no sound device, the state only; see README.
package org.andengine.audio.sound;

/** A sound effect: counts its plays and keeps its volume, without a device. */
public class Sound {
	private int mPlayCount;
	private float mVolume = 1;

	public void play() { this.mPlayCount++; }
	public int getPlayCount() { return this.mPlayCount; }
	public void setRate(final float pRate) { }
	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
