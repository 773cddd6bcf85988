// Stand-in for the Facebook Android SDK 3.x (com.facebook): local only, no network; see README.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) { super(message); }
}
