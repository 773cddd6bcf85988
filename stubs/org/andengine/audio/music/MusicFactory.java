// Stand-in for AndEngine (org.andengine): no sound device, the state only; see README.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** Makes Music for an asset (under the base path); there is no device, so the asset is not opened. */
public final class MusicFactory {
	public static void setAssetBasePath(final String pAssetBasePath) { }

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		return new Music();
	}
}
