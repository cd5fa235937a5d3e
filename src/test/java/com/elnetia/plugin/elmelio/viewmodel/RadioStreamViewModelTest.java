/*
 * Checks RadioStreamViewModel. requestStream returns true when it sends a request, and the answer
 * comes later on getResultLive. Each wait is given the previous result, so the second wait ends on
 * the new one.
 */
package com.elnetia.plugin.elmelio.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.plugin.elmelio.data.radio.RadioStreamResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import network.ApiClient;

/** An event's radio commentary: the SPOTLIGHT stream's URL, and "get nothing" for an event without radio. */
@RunWith(RobolectricTestRunner.class)
public class RadioStreamViewModelTest {

    @Test
    public void spotlightUrlOrNothing() throws Exception {
        RadioStreamViewModel viewModel = new RadioStreamViewModel(ApiClient.getBetApi());
        assertTrue(viewModel.requestStream("sr:match:1001"));
        RadioStreamResult result = StandInSession.await(viewModel.getResultLive(), null);
        assertTrue(result instanceof RadioStreamResult.Success);
        assertTrue(((RadioStreamResult.Success) result).getUrl().endsWith("sr:match:1001.mp3"));

        viewModel.requestStream("sr:match:404");
        RadioStreamResult none = StandInSession.await(viewModel.getResultLive(), result);
        // The result is compared with a new Failure by equals, so two failures with the same
        // message count as equal.
        assertEquals(new RadioStreamResult.Failure("get nothing"), none);
    }
}
