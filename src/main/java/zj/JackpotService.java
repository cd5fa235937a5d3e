package zj;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.jackpot.data.Gift;
import com.elnetia.plugin.jackpot.data.JackpotBet;
import com.elnetia.plugin.jackpot.data.OrderList;

import retrofit2.Call;
import com.elnetia.plugin.common.gift.GiftsPage;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The jackpot plugin's back-end calls. */
public interface JackpotService {

    /** Redeems a gift code; the body is {"redeemCode": code}. */
    @Headers("Content-Type: application/json")
    @POST("promotion/v1/gifts/redeem")
    Call<BaseResponse<Gift>> redeemGiftCode(@Body String body);

    /** The user's usable gifts for a business (4: the raffle rounds). */
    @GET("promotion/v1/gifts")
    Call<BaseResponse<GiftsPage>> getGifts(@Query("bizType") int bizType);

    /** The user's jackpot orders: status 10 all, 1 settled, 0 unsettled. */
    @GET("jackpot/v1/orders")
    Call<BaseResponse<OrderList>> getOrders(@Query("status") int status);

    /** One ticket with its period. */
    @GET("jackpot/v1/orders/{orderId}")
    Call<BaseResponse<JackpotBet>> getTicketDetails(@Path("orderId") String orderId);

    /** Deletes a settled ticket from the history. */
    @DELETE("jackpot/v1/orders/{orderId}")
    Call<BaseResponse> deleteTicket(@Path("orderId") String orderId);
}
