/*
 * Looks up tutorial advice for a world and level from text keys, returning null when none exists.
 */
package com.torneto.lib.managers;

import com.torneto.lib.tools.Tools;

public class HelpManager{
	
	public class Advise
	{
		protected String title;
		protected String text;
		public Advise(String t, String txt) {
	        title=t;
	        text=txt;
		}
		public String getTitle() {
			return title;
		}
		public String getText() {
			return text;
		}
	}

	public Advise getAdvise(int world, int level) {		
		String title=Tools.getText("advise"+(world)+(level)+"title");
		String text=Tools.getText("advise"+(world)+(level)+"body");
		// A title equal to the key followed by "*" counts as absent; for example, world 1 level 2
		// is checked against "advise12title*".
		if(title.compareTo("advise"+(world)+(level)+"title*")!=0)
			return new Advise(title,text);
		return null;
	}
}
