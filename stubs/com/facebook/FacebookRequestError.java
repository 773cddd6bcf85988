// Stand-in for the Facebook Android SDK 3.x (com.facebook): local only, no network; see README.
package com.facebook;

public class FacebookRequestError {
	public enum Category { AUTHENTICATION_RETRY, AUTHENTICATION_REOPEN_SESSION, PERMISSION, SERVER, THROTTLING, BAD_REQUEST, CLIENT, OTHER }

	private final Category mCategory;
	private final String mMessage;

	FacebookRequestError(Category category, String message) {
		mCategory = category;
		mMessage = message;
	}

	public Category getCategory() { return mCategory; }
	public String getErrorMessage() { return mMessage; }
	public boolean shouldNotifyUser() { return mCategory == Category.AUTHENTICATION_RETRY; }
	/**
	 * Always 0 in this stub; the SDK gives a string resource id for the user message for some
	 * categories.
	 */
	public int getUserActionMessageId() { return 0; }
	@Override public String toString() { return "{FacebookRequestError: " + mCategory + ", " + mMessage + "}"; }
}
