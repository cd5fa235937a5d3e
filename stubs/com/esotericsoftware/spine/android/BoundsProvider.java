/* Stand-in for the Spine Android runtime (com.esotericsoftware.spine.android; served by no registry): what part of the
 * skeleton's world the view shows. */
package com.esotericsoftware.spine.android;

public interface BoundsProvider {
    /** x, y, width, height of the shown world area. */
    double[] computeBounds(SpineController controller);
}
