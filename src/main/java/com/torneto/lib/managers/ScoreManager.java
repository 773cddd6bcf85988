/*
 * Tracks a level's score and time budget: setupLevel resets the state, addTotaltime grows the
 * budget, startLevel freezes it as a cap, and timeleft counts down from it, which gives the
 * elapsed time.
 */
package com.torneto.lib.managers;

import static com.torneto.lib.JustGameActivity.getTag;

import android.util.Log;

public class ScoreManager{
	private int score;
	public int comboEnCours, pointsComboEnCours;
	public float totaltime,maxtime;
	private float timeleft;
	public boolean levelIsRunning;
	public int value1, value2;
	
	public void setupLevel(){
		setScore(0);
		totaltime = 0;
		maxtime = 0;
		pointsComboEnCours = 0;
		value1 = 0;
		value2 = 0;
		levelIsRunning = true;
	}
	
	public void startLevel(){
		// From here on, a nonzero maxtime makes addTotaltime clamp totaltime to it.
		maxtime = totaltime; // permet de ne pas dépasser le temps du niveau en remontant dans le passé ...
	}
	
	public void setScore(int score) {
		this.score = score;
	}
	public int getScore() {
		// Pending combo points count here without being added to score.
		return score+pointsComboEnCours;
	}
	public void addScore(int score){
		this.score += score;
	}
	
	public void setTimeleft(float time){
		if (time > totaltime) this.timeleft = totaltime;
		else this.timeleft = time;
	}
	
	public float getTimeleft(){
		return this.timeleft;
	}
	public void remTimeleft() {
		this.timeleft -= .1f;
	}

	public float getElapsedTime(){
		return (totaltime-timeleft);
	}
	
	public void addTotaltime(float val){
		totaltime += val;
		Log.v(getTag(),"TotalTime : "+totaltime);
		// Example: with maxtime 30 and totaltime 28, adding 5 gives 33, which is clamped to 30. A
		// zero maxtime means there is no cap yet.
		if (totaltime > maxtime && maxtime != 0) totaltime = maxtime;
		setTimeleft(totaltime);
	}
	
	public float getTotaltime(){
		return this.totaltime;
	}
}
