/*
 * Tests the promotion dialog. Setup shows an AlertDialog, and tryIt clicks its try button and
 * idles the looper. The test then checks that the activity finished, started JalvedorActivity and
 * turned outcome tagging on. The @After method resets the static SimShareData and the simulation
 * flag so that later tests start with simulation off.
 */
package com.elnetia.plugin.elmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.elnetia.plugin.elmelio.data.sim.SimShareData;
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity;
import com.renvato.app.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import xl.OutcomeTagUtils;

/** The simulated-bet promotion, opened by its class (no line of the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class SportySimPromotionDialogActivityTest {

    @After
    public void noSimulation() {
        SimShareData.INSTANCE.reset();
        OutcomeTagUtils.setSimulationEnabled(false);
    }

    private static SportySimPromotionDialogActivity tryIt(ActivityController<SportySimPromotionDialogActivity> controller) {
        // getLatestDialog returns the dialog shown most recently, so this relies on setup having
        // shown it and on no other dialog following.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_try).performClick();
        // Lets any work the click posted to the main looper run before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void tryingItOpensTheSlipInSimulatedMode() {
        ActivityController<SportySimPromotionDialogActivity> controller =
                Robolectric.buildActivity(SportySimPromotionDialogActivity.class).setup();
        SportySimPromotionDialogActivity activity = tryIt(controller);
        assertTrue(activity.isFinishing());
        Intent slip = shadowOf(activity).getNextStartedActivity();
        assertEquals(JalvedorActivity.class.getName(), slip.getComponent().getClassName());
        assertTrue(OutcomeTagUtils.isTagEnabled());
        controller.destroy();
    }
}
