/*
 * Tests the transaction list opened with the "parameter" extra 1, whose title is the deposits
 * string. idleUntil pumps the main looper until the adapter has items, and list takes the
 * RecyclerView out of the container found by R.id.recycler. The first test follows the fix-status
 * button to ManualActivity. The second test pushes a new page straight into the activity's
 * TransactionViewModel LiveData and checks that the first row is no longer the fix-status hint.
 */
package com.elnetia.plugin.elmelio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.SportBet;
import com.elnetia.plugin.elmelio.data.Transaction;
import com.elnetia.plugin.elmelio.viewmodel.TransactionViewModel;
import com.renvato.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import di.AppRouter;

/** The transaction list of a category, and the manual deposit claim (its fix-status screen). */
@RunWith(RobolectricTestRunner.class)
public class TransactionHistoryActivityTest {

    /**
     * Idles the main looper and sleeps 20 ms in turns. After 15 seconds it gives up silently, so
     * the asserts that follow report the failure.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * R.id.recycler names a container, not the list itself. This returns the container's first
     * direct RecyclerView child, searches no deeper, and fails the test with an AssertionError if
     * there is none.
     */
    private static RecyclerView list(View recycler) {
        ViewGroup group = (ViewGroup) recycler;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof RecyclerView) return (RecyclerView) group.getChildAt(i);
        }
        throw new AssertionError("no list");
    }

    @Test
    public void theListLoadsTheDepositsAndItsFixStatusButtonOpensTheManualClaim() throws Exception {
        StandInSession.signIn();
        // no code starts it (the route goes to the main app's transaction list): opened by its manifest entry
        Application app = ApplicationProvider.getApplicationContext();
        // With parameter 1 the title is the deposits string, as asserted next.
        Intent started = new Intent(app, TransactionHistoryActivity.class).putExtra("parameter", 1);
        TransactionHistoryActivity activity = Robolectric.buildActivity(TransactionHistoryActivity.class, started).setup().get();
        assertEquals(app.getString(R.string.page_transaction__deposits), ((TextView) activity.findViewById(R.id.title)).getText().toString());

        RecyclerView list = list(activity.findViewById(R.id.recycler));
        // Both checks are needed, because getAdapter can still be null when polling starts.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertNotNull(list.getAdapter());
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());

        activity.findViewById(R.id.manual_hint_btn).performClick();
        // getNextStartedActivity removes and returns the earliest intent the activity started and
        // not yet read, so the click must have started ManualActivity first.
        Intent claim = shadowOf(activity).getNextStartedActivity();
        assertEquals(ManualActivity.class.getName(), claim.getComponent().getClassName());
    }

    @Test
    public void aRefreshThatNoLongerOffersTheFixStatusShowsAStatementFirst() throws Exception {
        StandInSession.signIn();
        Application app = ApplicationProvider.getApplicationContext();
        Intent started = new Intent(app, TransactionHistoryActivity.class).putExtra("parameter", 1);
        ActivityController<TransactionHistoryActivity> controller = Robolectric.buildActivity(TransactionHistoryActivity.class, started).setup();
        try {
            TransactionHistoryActivity activity = controller.get();
            RecyclerView list = list(activity.findViewById(R.id.recycler));
            idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

            // the answer after the fix-status screen no longer offers it
            Transaction deposit = new Transaction();
            // A hand-built page holding one ordinary statement and nothing else.
            deposit.tradeId = "claimed";
            deposit.title = "Manual deposit";
            deposit.createTime = System.currentTimeMillis();
            SportBet page = new SportBet();
            page.statements = Collections.singletonList(deposit);
            // ViewModelProvider(activity) returns the instance the activity already uses, since
            // both go through the activity's ViewModelStore with the default key for this class.
            TransactionViewModel viewModel = new ViewModelProvider(activity).get(TransactionViewModel.class);
            ((MutableLiveData<BaseResponse<SportBet>>) viewModel.getTransactionLive()).setValue(new BaseResponse<>(BaseResponse.SUCCESS, null, page));
            // setValue needs the main thread, which is the test thread under Robolectric. Idling
            // then lets the observer rebind the list.
            shadowOf(Looper.getMainLooper()).idle();

            // Returns null unless row 0 is bound and laid out.
            RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
            assertNotNull(first);
            assertNotEquals(app.getString(R.string.page_transaction__fix_status_hint),
                    ((TextView) first.itemView.findViewById(R.id.title)).getText().toString());
        } finally {
            controller.pause().stop().destroy();
            // Idling after destroy runs the teardown work before the next test.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
