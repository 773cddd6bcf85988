/*
 * Holds one physics object as target; doIt does nothing unless a subclass overrides it.
 */
package com.torneto.jellymonsters.objects.physics.tasks;

import com.torneto.jellymonsters.objects.physics.APhysicObject;

public class Task 
{
	APhysicObject target;
	
	public Task(APhysicObject b)
	{
		target = b;
		
	}
	public void doIt()
	{

	}	

}
