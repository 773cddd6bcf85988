/*
 * Game-specific subclass of the library SubHUD whose refresh and touch-area methods are empty.
 */
package com.torneto.jellymonsters.hud;

public class SubHUD extends com.torneto.lib.scenes.hud.SubHUD{
	public SubHUD() {
		super();
	}
	
	
	public void doFaceBookRefresh(){
		
	}
	
	public void setTouchAreas(){
		
	}
	
	public void clearTouchAreas(){
	}
	
}
