/*
 * Checks that a lifecycle-bound listener runs its callback for each simulated-mode setter call
 * while the activity lives, and stops once it is destroyed. The tag reads as enabled once both the
 * enabled and active flags are set, not with active alone, and turning enabled off clears it.
 */
package com.elnetia.plugin.elmelio.jalvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;

import com.elnetia.plugin.elmelio.jalvedor.widget.LifecycleAwareOnChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import xl.OutcomeTagUtils;

/** A screen hears of the simulated-bet mode's changes while it lives, and no longer once destroyed. */
@RunWith(RobolectricTestRunner.class)
public class LifecycleAwareOnChangeListenerTest {

    @Test
    public void changesReachTheScreenOnlyWhileItLives() {
        AtomicInteger changes = new AtomicInteger();
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class);
        // The observer is added before create, so it follows the activity's lifecycle from the
        // start; the lambda returns Unit because the callback is a Kotlin function type.
        controller.get().getLifecycle().addObserver(new LifecycleAwareOnChangeListener(() -> {
            changes.incrementAndGet();
            return kotlin.Unit.INSTANCE;
        }));
        controller.create().start().resume();

        OutcomeTagUtils.setSimulationActive(true);
        assertFalse(OutcomeTagUtils.isTagEnabled());
        OutcomeTagUtils.setSimulationEnabled(true);
        OutcomeTagUtils.setSimulationActive(true);
        assertTrue(OutcomeTagUtils.isTagEnabled());
        // Three setter calls give three callbacks, and the first counts even though it leaves the
        // tag off.
        assertEquals(3, changes.get());

        // Once destroyed, the listener must no longer hear changes, so the count must stay at 3
        // after the next setter.
        controller.pause().stop().destroy();
        OutcomeTagUtils.setSimulationEnabled(false);
        assertFalse(OutcomeTagUtils.isTagEnabled());
        assertEquals(3, changes.get());
    }
}
