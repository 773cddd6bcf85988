// Stand-in for AndEngine (org.andengine): no sound device, the state only; see README.
package org.andengine.audio.sound;

/** The engine's sound manager (there is no device to manage). */
public class SoundManager {
}
