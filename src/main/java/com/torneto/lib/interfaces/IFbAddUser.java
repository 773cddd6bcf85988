/*
 * Callback contract that is handed a FacebookUser to add.
 */
package com.torneto.lib.interfaces;

import com.torneto.lib.facebook.FacebookUser;

public interface IFbAddUser{

	void doAddUser(FacebookUser user);
	
}
