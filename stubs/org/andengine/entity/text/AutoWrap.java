// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.entity.text;

public enum AutoWrap {
	NONE, WORDS, LETTERS, CJK;
}
