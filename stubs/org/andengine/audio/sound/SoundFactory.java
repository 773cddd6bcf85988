// Stand-in for AndEngine (org.andengine): no sound device, the state only; see README.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

/** Makes a Sound for an asset (under the base path); the asset is opened (a missing one throws IOException), there is no device to play it. */
public final class SoundFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound();
	}
}
