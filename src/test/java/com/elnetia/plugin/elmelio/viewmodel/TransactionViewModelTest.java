/*
 * Checks TransactionViewModel with PocketRepository. fetchTransactions returns whether it started
 * a request, and the request's BaseResponse arrives on getTransactionLive. When signed out, the
 * server's code comes back in an unsuccessful response. When signed in, the statements arrive, and
 * a fetch made while another is running returns false.
 */
package com.elnetia.plugin.elmelio.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.SportBet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.PocketRepository;

/** The transaction list's statements, loaded from the stand-in server for the signed-in player. */
@RunWith(RobolectricTestRunner.class)
public class TransactionViewModelTest {

    @Test
    public void signedOutIsRefusedWithTheServersCode() throws Exception {
        TransactionViewModel viewModel = new TransactionViewModel(new PocketRepository());
        assertTrue(viewModel.fetchTransactions(0, null, 20, true));
        BaseResponse<SportBet> response = StandInSession.await(viewModel.getTransactionLive(), null);
        assertNotNull(response);
        assertFalse(response.isSuccessful());
        assertEquals(19000, response.bizCode);
    }

    @Test
    public void loadsTheDepositsAndIgnoresASecondFetchWhileOneRuns() throws Exception {
        StandInSession.signIn();
        TransactionViewModel viewModel = new TransactionViewModel(new PocketRepository());

        assertTrue(viewModel.fetchTransactions(1, null, 20, true));
        // The first fetch is still running, so this one is turned down.
        assertFalse(viewModel.fetchTransactions(1, null, 20, true));

        BaseResponse<SportBet> response = StandInSession.await(viewModel.getTransactionLive(), null);
        assertTrue(response.hasData());
        assertTrue(response.data.showFixStatus);
        assertFalse(response.data.statements.isEmpty());
        // The first statement's type is 1, the value the fetch asked for.
        assertEquals(1, response.data.statements.get(0).type);
        // Once the answer is in, a new fetch is accepted again, here with 3.
        assertTrue(viewModel.fetchTransactions(3, null, 20, true));
    }
}
