package com.elnetia.plugin.elmelio.jalvedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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

import betslipwidgets.StakeInputPanel;
import jalvedor.JalvedorHelper;

/**
 * The bet slip opened with a selection in it (as the program's add-to-slip puts one in the store): it shows the
 * selection's count and row, not the load-code page, and a stake typed in shows its potential win.
 */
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

        // a stake typed into the footer: the slip works out its total stake and its potential win (stake x odds)
        StakeInputPanel footer = controller.get().findViewById(R.id.footer);
        ((EditText) footer.getChildAt(0)).setText("100");
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < footer.getChildCount(); i++) {
            if (footer.getChildAt(i) instanceof TextView && footer.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.append('[').append(((TextView) footer.getChildAt(i)).getText()).append(']');
            }
        }
        assertTrue(shown.toString(), shown.toString().contains("200"));
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        JalvedorHelper.clear();
    }
}
