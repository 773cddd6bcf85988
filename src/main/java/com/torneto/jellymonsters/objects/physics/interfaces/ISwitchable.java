package com.torneto.jellymonsters.objects.physics.interfaces;

/**
 * Some objects are switchable
 */
public interface ISwitchable {

	public abstract void doSwitch();

	public abstract int getSwitchId();

}
