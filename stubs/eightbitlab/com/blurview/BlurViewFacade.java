/* Stand-in for the BlurView library (eightbitlab.com.blurview): the settings of a set-up blur view. */
package eightbitlab.com.blurview;

public interface BlurViewFacade {
    BlurViewFacade setBlurAutoUpdate(boolean enabled);

    BlurViewFacade setBlurRadius(float radius);
}
