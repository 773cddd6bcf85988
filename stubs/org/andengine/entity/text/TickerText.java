// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.text;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

/** A text that would appear a few characters a second; it is measured like Text. */
public class TickerText extends Text {
	public TickerText(final float pX, final float pY, final Font pFont, final CharSequence pText, final TickerTextOptions pTickerTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pFont, pText, pTickerTextOptions, pVertexBufferObjectManager);
	}

	public static class TickerTextOptions extends TextOptions {
		public TickerTextOptions(final HorizontalAlign pHorizontalAlign, final float pCharactersPerSecond) {
			this(AutoWrap.NONE, 0, pHorizontalAlign, pCharactersPerSecond);
		}

		public TickerTextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign, final float pCharactersPerSecond) {
			super(pAutoWrap, pAutoWrapWidth, pHorizontalAlign);
		}
	}
}
