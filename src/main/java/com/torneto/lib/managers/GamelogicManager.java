/*
 * Building the manager refreshes the social manager when one exists; unlockNextWorld unlocks and
 * saves the world that follows a given one in getAllworlds order.
 */
package com.torneto.lib.managers;

import com.torneto.lib.JustGameActivity;
import com.torneto.lib.models.DBWorld;

import java.util.List;

public class GamelogicManager
{
	public GamelogicManager()
	{
		resumeGameState();
	}
	
	public void resumeGameState()
	{
		if(JustGameActivity.getSocialmanager()!=null)
			JustGameActivity.getSocialmanager().refreshSocialManager();
	}

	public void unlockNextWorld(DBWorld dbw) {
		List<DBWorld>worlds=JustGameActivity.getLevelmanager().getAllworlds();
		boolean nextunlock=false;
		for(DBWorld w:worlds)
		{
			if(nextunlock)
			{
				if(!w.isUnlocked())
				{
					w.setUnlocked(true);
					w.save();
				}
				nextunlock=false;
			}
			// A match on id arms the flag so the next iteration unlocks; if dbw is the last world,
			// nothing is unlocked.
			if(w.getId()==dbw.getId())
				nextunlock=true;
		}
	}
}
