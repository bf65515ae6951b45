/*
 * Stand-in for AndEngine (not served by any registry): the camera fills the whole view, stretched;
 * Engine.onTouchEvent maps view pixels to camera coordinates that way.
 */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
