/*
 * Checks how a scratch-off controller turns touch strokes into a scratched share, on a layout
 * measured and laid out to 200 by 100 px before its controller is set up and attached. Each stroke
 * goes in through addPaths as a list of points that starts with ACTION_DOWN. The listener adds
 * every reported percent to a list and counts threshold reports, so the test can check that the
 * share grows with each stroke, that crossing 0.5 is reported exactly once, and that nothing is
 * reported after that.
 */
package com.elreria.scratchoff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import com.elreria.scratchoff.paths.ScratchPathPoint;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScratchoffControllerTest {

  @Test
  public void scratchedShareGrowsWithTheStrokesAndTheThresholdIsReportedOnce() {
    ScratchableLayout layout = new ScratchableLayout(RuntimeEnvironment.getApplication());
    layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
    layout.layout(0, 0, 200, 100);
    List<Float> percents = new ArrayList<>();
    // A one-element array, because the anonymous listener below can only capture effectively final
    // locals but still needs to bump this count.
    int[] reached = {0};
    ScratchoffController controller = layout.getScratchoffController()
        .setTouchRadiusPx(10)
        .setThresholdCompletionPercent(0.5f)
        .setThresholdChangedListener(new ScratchoffController.ThresholdChangedListener() {
          @Override
          public void onScratchPercentChanged(ScratchoffController c, float percent) {
            percents.add(percent);
          }

          @Override
          public void onScratchThresholdReached(ScratchoffController c) {
            reached[0]++;
          }
        })
        .attach();

    // one stroke across the top: a band 20px high of 100px
    controller.addPaths(Arrays.asList(new ScratchPathPoint(0, 0, 10, MotionEvent.ACTION_DOWN),
        new ScratchPathPoint(0, 200, 10, MotionEvent.ACTION_MOVE), new ScratchPathPoint(0, 200, 10, MotionEvent.ACTION_UP)));
    float band = controller.getScratchPercent();
    // A stroke of radius 10 along y = 10 covers about 20 of the 100 px of height, a share near
    // 0.2, and the check allows 0.05 either way.
    assertTrue("band " + band, band > 0.15f && band < 0.25f);
    assertFalse(controller.isThresholdReached());

    // a lifted finger does not join its next stroke to the last one
    controller.addPaths(Arrays.asList(new ScratchPathPoint(0, 0, 90, MotionEvent.ACTION_DOWN)));
    // A lone DOWN at y = 90 adds at most 0.02, so it is not joined by a line to the last stroke's
    // end at y = 10, which would scratch far more.
    assertTrue(controller.getScratchPercent() - band < 0.02f);

    // Bands at y = 30, 50, 70 and 90, together with the first at y = 10, cover nearly the whole
    // height, well past the 0.5 threshold.
    for (int y = 30; y <= 90; y += 20) {
      controller.addPaths(Arrays.asList(new ScratchPathPoint(0, 0, y, MotionEvent.ACTION_DOWN),
          new ScratchPathPoint(0, 200, y, MotionEvent.ACTION_MOVE)));
    }
    assertTrue(controller.isThresholdReached());
    // Several strokes come after the crossing, yet the threshold callback still counts exactly one
    // report.
    assertEquals(1, reached[0]);
    // past the threshold nothing more is taken
    int reports = percents.size();
    controller.addPaths(Arrays.asList(new ScratchPathPoint(0, 5, 5, MotionEvent.ACTION_DOWN)));
    // No new percent is reported once the threshold has been reached.
    assertEquals(reports, percents.size());
  }
}
