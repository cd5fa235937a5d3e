package com.elnetia.plugin.common.gift.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnetia.android.consts.LuckyWheelTicketStatus;
import com.elnetia.android.data.AdsData;
import com.elnetia.android.auth.AccountHelper;
import com.elnetia.plugin.common.gift.GiftItem;
import com.elnetia.plugin.elmelio.StandInSession;
import com.elnetia.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ie.LuckyWheelTicket;
import ie.LuckyWheelUseCase;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import uistate.ErrorState;
import uistate.ResultSuccess;
import xi.GiftAndTickets;
import xi.GiftUseCase;

/** The gift list's view model (no screen in the tree creates it) against the stand-in: gifts with tickets, the ad spot. */
@RunWith(RobolectricTestRunner.class)
public class GiftDetailViewModelTest {

    /**
     * Sends the token saved by `StandInSession.signIn`, so it must be called after signing in.
     */
    private static void redeem(String code) throws Exception {
        Request request = new Request.Builder()
                .url(StandIn.baseUrl() + "promotion/v1/gifts/redeem")
                .header("accessToken", AccountHelper.getInstance().getLastAccessToken())
                .post(RequestBody.create("{\"redeemCode\":\"" + code + "\"}", MediaType.get("application/json")))
                .build();
        // Try-with-resources closes the response, and the assertion fails the test unless the
        // server answered with a 2xx status.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    @Test
    public void theGiftListHoldsTheUsersGiftsWithTheirTicketsAndTheAdSpotItsAds() throws Exception {
        StandInSession.signIn();
        redeem("JACKPOT1K");
        GiftDetailViewModel viewModel = new GiftDetailViewModel(new GiftUseCase(), new LuckyWheelUseCase());

        viewModel.getGiftList(1, "valid", 20, LuckyWheelTicketStatus.UNUSED);
        // `awaitKind` polls for up to 15 seconds and, on timeout, returns whatever value is held.
        // In that case the cast on the next line throws rather than the assertion failing.
        Object state = StandInSession.awaitKind(viewModel.getGiftListState(), ResultSuccess.class);
        GiftAndTickets list = (GiftAndTickets) ((ResultSuccess) state).data;
        // `orElseThrow` fails the test if the gift created by redeeming "JACKPOT1K" (id
        // "gift-JACKPOT1K") is missing from the list.
        GiftItem gift = list.getGifts().stream().filter(g -> "gift-JACKPOT1K".equals(g.giftId)).findFirst().orElseThrow();
        assertEquals(2, gift.kind);
        // Every returned ticket must carry the UNUSED status asked for. An empty ticket list
        // passes this loop.
        for (LuckyWheelTicket ticket : list.getTickets()) assertEquals(LuckyWheelTicketStatus.UNUSED.getStatus(), ticket.getStatus());

        viewModel.getPromotionAd();
        state = StandInSession.awaitKind(viewModel.getPromotionAdState(), ResultSuccess.class);
        AdsData ads = (AdsData) ((ResultSuccess) state).data;
        // Only the first ad spot is checked; `get(0)` fails the test if the answer holds no spots.
        assertEquals("giftsBottom", ads.adSpots.get(0).spotId);
    }

    @Test
    public void aSignedOutUserGetsTheErrorState() throws Exception {
        GiftDetailViewModel viewModel = new GiftDetailViewModel(new GiftUseCase(), new LuckyWheelUseCase());
        viewModel.getGiftList(1, "valid", 20, LuckyWheelTicketStatus.UNUSED);
        // `instanceof` makes the test fail when `awaitKind` times out and returns some other
        // state.
        assertTrue(StandInSession.awaitKind(viewModel.getGiftListState(), ErrorState.class) instanceof ErrorState);
    }
}
