/*
 * Game-specific help manager that adds nothing to the library base class.
 */
package com.torneto.jellymonsters.managers;

public class HelpManager extends com.torneto.lib.managers.HelpManager {

}
