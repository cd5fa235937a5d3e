package zj;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.plugin.jackpot.data.Gift;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** The jackpot plugin's back-end calls. */
public interface JackpotService {

    /** Redeems a gift code; the body is {"redeemCode": code}. */
    @Headers("Content-Type: application/json")
    @POST("promotion/v1/gifts/redeem")
    Call<BaseResponse<Gift>> redeemGiftCode(@Body String body);
}
