package com.elnetia.plugin.elmelio.jalvedor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.Event;
import com.elnetia.plugin.elmelio.data.Market;
import com.elnetia.plugin.elmelio.data.Outcome;
import com.elnetia.plugin.elmelio.jalvedor.widget.JalvedorActivity;
import com.renvato.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import jalvedor.JalvedorHelper;

/** The bet slip opened with a selection in it: it shows the selection's count and row, not the load-code page. */
@RunWith(RobolectricTestRunner.class)
public class JalvedorActivityTest {

    @Test
    public void theSlipOpensWithItsSelection() throws Exception {
        StandInSession.signIn();
        JalvedorHelper.clear();
        Event event = new Event();
        event.eventId = "sr:match:1001";
        Market market = new Market();
        market.id = "1";
        Outcome outcome = new Outcome();
        outcome.id = "1";
        outcome.odds = "2.00";
        JalvedorHelper.addSelection(event, market, outcome, true);

        ActivityController<JalvedorActivity> controller = Robolectric.buildActivity(JalvedorActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1", ((TextView) controller.get().findViewById(R.id.selection_count)).getText().toString());
        assertEquals(1, ((RecyclerView) controller.get().findViewById(R.id.selection_list)).getAdapter().getItemCount());
        // its set-up ran through: with a selection, the load-code page is not shown
        assertEquals(View.GONE, controller.get().findViewById(R.id.load_code_container).getVisibility());
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        JalvedorHelper.clear();
    }
}
