// Stand-in for AndEngine (org.andengine): no drawing; see README.
package org.andengine.engine.options.resolutionpolicy;

/** How the surface view is sized on the screen (the stand-in's view takes the size its layout gives). */
public interface IResolutionPolicy {
}
