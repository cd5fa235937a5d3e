/*
 * Collects the remote image addresses for a simulated match sequence and warms them through
 * prefetchImage, which is inherited from OnlineRes. The images cover the start, half-time and
 * ending stages, goal and no-goal animations for each of sides A and B, and a winning image.
 */
package com.elnetia.plugin.elmelio.data.sim;

import com.elnetia.android.widget.OnlineRes;

public class SimulateWinOnlineRes extends OnlineRes {
    public static final String START = "";
    public static final String HALF = "https://media.example/common/main/res/d5cdea3de664473f57411dd3b2a122ac.gif";
    public static final String ENDING = "https://media.example/common/main/res/bcc2895659253e0b00d7f606406d6b94.gif";

    /**
     * Sides A and B each have four animations: a goal and a no-goal image, each with an
     * IN_CONTRAST counterpart.
     */
    public static final String A_GOAL = "https://media.example/common/main/res/628ce73741b3a369b62052c49548215e.gif";
    public static final String A_GOAL_IN_CONTRAST = "https://media.example/common/main/res/fcc6276cf1b152d6b02b223d27290e07.gif";
    public static final String A_NO_GOAL = "https://media.example/common/main/res/f38b7911e2770138975cbb2fd238ce5c.gif";
    public static final String A_NO_GOAL_IN_CONTRAST = "https://media.example/common/main/res/eb6e90be5b670247efc6bcf32980a855.gif";
    public static final String B_GOAL = "https://media.example/common/main/res/b6284ed38b014df434abedc1a1d09163.gif";
    public static final String B_GOAL_IN_CONTRAST = "https://media.example/common/main/res/bcc53cc762c7ecc188cd1fdcfb93bbb7.gif";
    public static final String B_NO_GOAL = "https://media.example/common/main/res/b495be1b87cc9d3135076b2467a0050b.gif";
    public static final String B_NO_GOAL_IN_CONTRAST = "https://media.example/common/main/res/453a7bf8028ab6e5592ae457f408c79a.gif";

    public static final String WINNING_IMAGE = "https://media.example/cms/001_ea4554eb7f.png";

    /**
     * Makes one prefetchImage call per constant, twelve in all, in declaration order; a newly
     * added constant is only warmed if it is also added here.
     */
    public static void prefetch() {
        prefetchImage(START);
        prefetchImage(HALF);
        prefetchImage(ENDING);
        prefetchImage(A_GOAL);
        prefetchImage(A_GOAL_IN_CONTRAST);
        prefetchImage(A_NO_GOAL);
        prefetchImage(A_NO_GOAL_IN_CONTRAST);
        prefetchImage(B_GOAL);
        prefetchImage(B_GOAL_IN_CONTRAST);
        prefetchImage(B_NO_GOAL);
        prefetchImage(B_NO_GOAL_IN_CONTRAST);
        prefetchImage(WINNING_IMAGE);
    }
}
