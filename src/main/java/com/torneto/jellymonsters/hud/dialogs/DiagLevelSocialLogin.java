/*
 * Extends the level social dialog with an invite-friends button and a row of level completions
 * from the app's Facebook friends plus the local player. The constructor builds both on the dialog
 * background, and the two touch-area overrides add or remove the invite button on the HUD
 * alongside the parent's areas.
 */
package com.torneto.jellymonsters.hud.dialogs;

import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.FbUserCompleteRow;
import com.torneto.lib.engine.entity.menuitems.ButtonText;
import com.torneto.lib.facebook.FacebookComplete;
import com.torneto.lib.facebook.FacebookUser;
import com.torneto.lib.managers.SocialFacebookCommon;
import com.torneto.lib.models.DBLevel;
import com.torneto.lib.tools.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DiagLevelSocialLogin extends DiagLevelSocial {

	/**
	 * Rebuilt on each makeFriendRow call: friends' completions for this level, plus one local
	 * entry.
	 */
	List<FacebookComplete> scores;
	
	private ButtonText facebookInvite = new ButtonText(0, 5, Tools.getText("Invite friends")){
		@Override
		public boolean doAct() {
			SocialFacebookCommon.sendRequestDialog();
			return true;
		}
		
	};
	
	public DiagLevelSocialLogin(DBLevel lvl) {
		super(lvl);
		
		facebookInvite.setPosition(bg.getWidth()*0.5f, 0);
		facebookInvite.setScale(0.7f);
		bg.attachChild(facebookInvite);
		
		makeFriendRow( lvl );
	}
	
	@Override
	public void setTouchAreas() {
		super.setTouchAreas();		
		GameActivity.getScenemanager().getHud().registerTouchArea(facebookInvite);
	}

	@Override
	public void clearTouchAreas() {
		super.clearTouchAreas();		
		GameActivity.getScenemanager().getHud().unregisterTouchArea(facebookInvite);
	}
	
	public void makeFriendRow(DBLevel lvl){
		
		/**
		 * FRIENDS SCORES
		 */
		
		scores = new ArrayList<FacebookComplete>();
		// Friend scores are read only while a Facebook user is logged in.
		if(GameActivity.getSocialmanager().fbuser != null) {
			for(FacebookUser fbuser : GameActivity.getSocialmanager().userApp) {
				FacebookComplete complete = fbuser.getComplete(lvl.getLevel());
				if(complete != null) scores.add(complete);
			}
		}
		
		// The local entry needs a best score above zero and carries the level number and stars.
		if(lvl.getBestscore() >0) scores.add(new FacebookComplete( lvl.getLevel(), lvl.getStars()));
		
		// An empty list attaches no row.
		if(scores != null && scores.size()> 0) {
			Collections.sort(scores, new FacebookComplete.FacebookCompleteComparator());
			FbUserCompleteRow scoreRow = new FbUserCompleteRow(scores);
			scoreRow.setPosition(20, bg.getHeight()*0.5f );
			bg.attachChild(scoreRow);
		}
	}
}
