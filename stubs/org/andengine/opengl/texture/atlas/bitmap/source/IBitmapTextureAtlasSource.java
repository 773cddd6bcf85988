// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.opengl.texture.atlas.bitmap.source;

import org.andengine.opengl.texture.atlas.source.ITextureAtlasSource;

/** A source of pixels for a bitmap atlas; the stand-in never loads the bitmaps (there is no GL upload). */
public interface IBitmapTextureAtlasSource extends ITextureAtlasSource {
}
