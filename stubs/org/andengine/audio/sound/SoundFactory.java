// Stand-in for AndEngine (org.andengine): no sound device, the state only; see README.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Makes a Sound for an asset (under the base path); there is no device, so the asset is not opened. */
public final class SoundFactory {
	public static void setAssetBasePath(final String pAssetBasePath) { }

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Sound();
	}
}
