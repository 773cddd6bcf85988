/*
 * Dialog that passes null as the ChildDialog constructor argument and adds nothing.
 */
package com.torneto.lib.scenes.multiplayer;

import com.torneto.lib.scenes.menus.ChildDialog;

public class WaitDialog extends ChildDialog {

	public WaitDialog() {
		super(null);
	}

}
