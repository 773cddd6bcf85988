// Stand-in for AndEngine's TMX extension (org.andengine.extension.tmx): see README.
package org.andengine.extension.tmx.util.exception;

public class TSXLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public TSXLoadException(final String pMessage, final Throwable pThrowable) {
		super(pMessage, pThrowable);
	}
}
