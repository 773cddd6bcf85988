// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A text in a font; nothing is rendered, but its size is measured: each character is half the font's
 * line height wide, a line is one line height high. The width is the longest line's, or the auto-wrap
 * width when wrapping (lines are then wrapped at that width, by words or by letters). The characters
 * maximum is not enforced.
 */
public class Text extends Shape {
	protected final Font mFont;
	protected final TextOptions mTextOptions;
	protected CharSequence mText;
	protected final ArrayList<String> mLines = new ArrayList<String>();

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pCharactersMaximum, new TextOptions(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pTextOptions, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0, pVertexBufferObjectManager);
		this.mFont = pFont;
		this.mTextOptions = pTextOptions;
		this.setText(pText);
	}

	public CharSequence getText() { return this.mText; }

	public void setText(final CharSequence pText) {
		this.mText = pText;
		this.mLines.clear();
		final float charWidth = this.mFont.getLineHeight() * 0.5f;
		final AutoWrap autoWrap = this.mTextOptions.getAutoWrap();
		final int maxChars = (autoWrap == AutoWrap.NONE) ? Integer.MAX_VALUE : Math.max(1, (int) (this.mTextOptions.getAutoWrapWidth() / charWidth));
		for(final String paragraph : pText.toString().split("\n", -1)) {
			String rest = paragraph;
			while(rest.length() > maxChars) {
				int cut = (autoWrap == AutoWrap.WORDS) ? rest.lastIndexOf(' ', maxChars) : -1;
				cut = (cut > 0) ? cut : maxChars;
				this.mLines.add(rest.substring(0, cut));
				rest = rest.substring(cut).trim();
			}
			this.mLines.add(rest);
		}
		int longest = 0;
		for(final String line : this.mLines) {
			longest = Math.max(longest, line.length());
		}
		this.mWidth = (autoWrap == AutoWrap.NONE) ? longest * charWidth : this.mTextOptions.getAutoWrapWidth();
		this.mHeight = this.mLines.size() * this.mFont.getLineHeight();
	}
}
