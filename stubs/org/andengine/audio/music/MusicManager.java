// Stand-in for AndEngine (org.andengine): no sound device, the state only; see README.
package org.andengine.audio.music;

/** The engine's music manager (there is no device to manage). */
public class MusicManager {
}
