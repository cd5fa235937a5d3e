package com.velravio.roulette.api;

import android.os.Handler;
import android.os.Looper;

import com.elnetia.android.data.BaseResponse;
import com.elnetia.standin.StandIn;
import com.velravio.commons.tw_commons.cookies.HeaderSpinRouletteCookieInterceptor;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** The roulette back end: the table's configuration, the wallet, a spin of the player's bets, the past spins. */
public interface RouletteApi {

    @GET("roulette/v1/config")
    Call<BaseResponse<Config>> config();

    @GET("roulette/v1/balance")
    Call<BaseResponse<Wallet>> balance();

    @POST("roulette/v1/spin")
    Call<BaseResponse<Spin>> spin(@Body SpinRequest request);

    @GET("roulette/v1/history")
    Call<BaseResponse<List<Ticket>>> history();

    /** The table: its currency, the chips' values, the lowest and highest stake of one bet. */
    class Config {
        public String currency;
        public List<String> chips;
        public String minStake;
        public String maxStake;
    }

    class Wallet {
        public String balance;
        public String currency;
    }

    /** One bet of a spin: its type, its number or column (none for the others), its stake. */
    class Bet {
        public String type;
        public int selection;
        public String stake;

        public Bet(String type, int selection, String stake) {
            this.type = type;
            this.selection = selection;
            this.stake = stake;
        }
    }

    class SpinRequest {
        public List<Bet> bets;

        public SpinRequest(List<Bet> bets) {
            this.bets = bets;
        }
    }

    /** A spin's result: the ticket, the drawn number, the stakes taken, what they won, the balance after. */
    class Spin {
        public String ticketId;
        public int number;
        public String stake;
        public String win;
        public String balance;
    }

    /** A past spin in the bet history: the spin's result, when it was placed and its bets. */
    class Ticket extends Spin {
        public long time;
        public List<Bet> bets;
    }

    static RouletteApi create() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HeaderSpinRouletteCookieInterceptor())
                .build();
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(StandIn.baseUrl())
                .callbackExecutor(main::post)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(RouletteApi.class);
    }
}
