/*
 * Repositions its target physics object to the x,y given at construction when doIt runs, through
 * setTransform.
 */
package com.torneto.jellymonsters.objects.physics.tasks;

import com.torneto.jellymonsters.objects.physics.APhysicObject;

public class MoveTo extends Task
{
	boolean direction;
	
	float x,y;
	
	public MoveTo(APhysicObject b,float _x,float _y)
	{
		super(b);
		
		x=_x;
		y=_y;
	}
	@Override
	public void doIt() 
	{
		target.setTransform(x,y);
	}
	

}
