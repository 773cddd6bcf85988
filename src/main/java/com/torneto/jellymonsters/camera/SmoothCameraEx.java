/*
 * Extends AndEngine's SmoothCamera so that every center or zoom change is also reported to the
 * current game's board. Each overridden setter first runs the library behaviour. Then, if the
 * level manager, main game and board all exist, it passes the camera's center and zoom to the
 * board's doChangeCam.
 */
package com.torneto.jellymonsters.camera;

import com.torneto.jellymonsters.GameActivity;

import org.andengine.engine.camera.SmoothCamera;

public class SmoothCameraEx extends SmoothCamera {

	public SmoothCameraEx(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY, float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight, pMaxVelocityX, pMaxVelocityY, pMaxZoomFactorChange);
	}
	/**
	 * Runs the library zoom update first so that getZoomFactor and the center getters below
	 * already return the values the board should see.
	 */
	@Override
	protected void superSetZoomFactor(float pZoomFactor) {
		super.superSetZoomFactor(pZoomFactor);
		//only notify the board when a game with a board is loaded
		if(GameActivity.getLevelmanager()!=null &&
				GameActivity.getLevelmanager().getMainGame()!=null &&
				GameActivity.getLevelmanager().getMainGame().getBoard()!=null){
			GameActivity.getLevelmanager().getMainGame().getBoard().doChangeCam(this.getCenterX(),this.getCenterY(),this.getZoomFactor());
		}
	}
	/**
	 * Same notification as the other setters; without this override a direct zoom change would
	 * skip the board, leaving it with the previous zoom.
	 */
	@Override
	public void setZoomFactorDirect(float pZoomFactor) {
		super.setZoomFactorDirect(pZoomFactor);
		if(GameActivity.getLevelmanager()!=null &&
				GameActivity.getLevelmanager().getMainGame()!=null &&
				GameActivity.getLevelmanager().getMainGame().getBoard()!=null){
			GameActivity.getLevelmanager().getMainGame().getBoard().doChangeCam(this.getCenterX(),this.getCenterY(),this.getZoomFactor());
		}
	}

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		super.setCenter(pCenterX, pCenterY);
		if(GameActivity.getLevelmanager()!=null &&
				GameActivity.getLevelmanager().getMainGame()!=null &&
				GameActivity.getLevelmanager().getMainGame().getBoard()!=null){
			GameActivity.getLevelmanager().getMainGame().getBoard().doChangeCam(this.getCenterX(),this.getCenterY(),this.getZoomFactor());
		}
	}
	
	/**
	 * The board receives the center read back from the camera after the call, not the raw
	 * arguments, so it sees whatever the library actually applied.
	 */
	@Override
	public void superSetCenter(float pCenterX, float pCenterY) {
		super.superSetCenter(pCenterX, pCenterY);
		if(GameActivity.getLevelmanager()!=null &&
				GameActivity.getLevelmanager().getMainGame()!=null &&
				GameActivity.getLevelmanager().getMainGame().getBoard()!=null){
			GameActivity.getLevelmanager().getMainGame().getBoard().doChangeCam(this.getCenterX(),this.getCenterY(),this.getZoomFactor());
		}
	}

	@Override
	public void setCenterDirect(float pCenterX, float pCenterY) {
		super.setCenterDirect(pCenterX, pCenterY);
		if(GameActivity.getLevelmanager()!=null &&
				GameActivity.getLevelmanager().getMainGame()!=null &&
				GameActivity.getLevelmanager().getMainGame().getBoard()!=null){
			GameActivity.getLevelmanager().getMainGame().getBoard().doChangeCam(this.getCenterX(),this.getCenterY(),this.getZoomFactor());
		}
	}
}
