// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.util;

public interface IDisposable {
	public boolean isDisposed();
	public void dispose() throws AlreadyDisposedException;

	public static class AlreadyDisposedException extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}
}
