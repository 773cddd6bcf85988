// Stand-in for AndEngine (org.andengine): no sound device, the state only; see README.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Makes Music for an asset (under the base path); the asset is opened (a missing one throws IOException), there is no device to play it. */
public final class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) { sAssetBasePath = pAssetBasePath; }

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
