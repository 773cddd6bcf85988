/*
 * Level-selection scene that shows a scrollable map instead of a playable level. The constructor
 * sets the camera zoom, attaches a map centred on its own size, and limits the scene to the map's
 * area. Appear and leave transitions are passed on to the map's level path when one exists.
 * Facebook users added to the scene are handed to the map.
 */
package com.torneto.jellymonsters.scene.game;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.lib.JustGameActivity;
import com.torneto.lib.facebook.FacebookUser;
import com.torneto.lib.interfaces.IFbAddUser;

import org.andengine.entity.scene.background.EntityBackground;

public class LevelChoice extends GameLevel implements IFbAddUser{

	Map map;
	public Map getMap() { return map; }
	/*------------------------------------
	 * 
	 * INIT
	 * 
	 *------------------------------------*/
		public LevelChoice() {
			zoomCam(ZOOM_MAX);//init camera zoom
						
			setBackground(new EntityBackground(JustGameActivity.getScenemanager().gradiantBackground));

			//set up the map
			map = new Map("rien");
			// Offsets the map by half its size so that it lines up with the bounds below, which
			// start at 0,0.
			map.setPosition(map.getWidth()*0.5f, map.getHeight()*0.5f );
			attachChild(map);
			//No phisix world in Map
			setBounds(0, 0, map.getWidth(), (map.getHeight()+300));


		}

		@Override
		public void doAppear(float delay) {
			super.doAppear(delay); 

			// The scene's own transition still runs when the map has no level path.
			if(map!=null && map.levelPath!=null ){
				map.levelPath.doAppear(delay);
			}

		}

		@Override
		public void doLeave(float delay) { 
			super.doLeave(delay); 
			if(map!=null && map.levelPath!=null ){
				map.levelPath.doLeave(delay);
			}
		}


		/*------------------------------------
		 * 
		 * OVER
		 * 
		 *------------------------------------*/
		@Override
		public void showMenu() {
			//no menu
		}


		/*------------------------------------
		 * 
		 * CAMERA
		 * 
		 *------------------------------------*/

		/**
		 * change the zoom of the camera
		 * may be override by each level
		 */
		@Override protected void zoomCam(float finalZoom){
			// finalZoom is not read, so this scene's zoom factor is always 0.6, whatever value the
			// constructor passes.
			GameActivity.get().mCamera.setZoomFactor(0.6f);
		}

		@Override
		protected void camSetMax(){
			GameActivity.get().mCamera.setMaxVelocityY(1000);
			GameActivity.get().mCamera.setMaxVelocityX(1000);
			GameActivity.get().mCamera.setMaxZoomFactorChange(0.4f);
		}

		@Override
		public void doAddUser(FacebookUser fbuser) {
			// Users that arrive before the map exists are dropped.
			if(map!=null){
				map.doAddUser(fbuser);
			}
			
		}
}
