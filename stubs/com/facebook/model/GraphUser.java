// Stand-in for the Facebook Android SDK 3.x (com.facebook): local only, no network; see README.
package com.facebook.model;

public interface GraphUser extends GraphObject {
	String getId();
	String getFirstName();
}
