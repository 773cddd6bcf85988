/*
 * A queued physics task that moves a jelly to a start point, shows a "Wiiizzz" speech bubble and
 * then sends the jelly toward an end point. GameLevel.physicUpdate calls doIt after a world step.
 */
package com.torneto.jellymonsters.objects.physics.tasks;

import com.badlogic.gdx.math.Vector2;
import com.torneto.jellymonsters.GameActivity;
import com.torneto.jellymonsters.objects.JellySpeack;
import com.torneto.jellymonsters.objects.physics.jellies.Jelly;

public class ImpulseFromTo extends Task
{
	boolean direction;
	
	Vector2 start;
	Vector2 end;
	
	public ImpulseFromTo(Jelly b,Vector2 _start,Vector2 _end)
	{
		super(b);

		start=_start;
		end=_end;
	}
	@Override
	public void doIt() 
	{
		target.setTransform(start.x,start.y);
		GameActivity.getLevelmanager().getMainGame().jellySpeak("Wiiizzz", (Jelly) target, JellySpeack.MOVE);
		((Jelly) target).moveTo(end,6,false);
		
	}
	

}
