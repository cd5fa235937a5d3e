/* Stand-in for the BlurView library (eightbitlab.com.blurview): how a blur view blurs. */
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
