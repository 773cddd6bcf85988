/*
 * Contract for entities that animate in and out after a delay.
 */
package com.torneto.lib.interfaces;

public interface IAppearable {
	void doAppear(float delay);
	void doLeave(float delay);
}
