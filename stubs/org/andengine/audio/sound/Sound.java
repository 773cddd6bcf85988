// Stand-in for AndEngine (org.andengine): no sound device, the state only; see README.
package org.andengine.audio.sound;

/** A sound effect: counts its plays and keeps its rate and volume, without a device. */
public class Sound {
	private int mPlayCount;
	private float mRate = 1, mVolume = 1;

	public void play() { this.mPlayCount++; }
	public int getPlayCount() { return this.mPlayCount; }
	public float getRate() { return this.mRate; }
	public void setRate(final float pRate) { this.mRate = pRate; }
	public float getVolume() { return this.mVolume; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
}
