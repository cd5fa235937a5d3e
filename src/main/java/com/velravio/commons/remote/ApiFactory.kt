/*
 * Builds one shared OkHttp client with the token interceptor and puts Retrofit services on top of
 * it. Each property creates its service once, on first read, using the base URL VelraVioManager
 * holds at that moment. Chat services go through a second Retrofit that adds the chat cookie
 * interceptor.
 */
package com.velravio.commons.remote

import com.velravio.chat.remote.api.ChatInterface
import com.velravio.chat.remote.api.GifInterface
import com.velravio.chat.remote.api.NickNameInterface
import com.velravio.chat.remote.api.OnlineCountInterface
import com.velravio.commons.VelraVioManager
import com.velravio.commons.remote.cookies.HeaderChatCookieInterceptor
import com.velravio.commons.remote.token.TokenRefreshInterceptor
import com.velravio.crash.remote.api.CrashInterface
import com.velravio.crashInitiated.remote.CrashInitiatedInterface
import com.velravio.compose.campaign.CampaignApi
import com.velravio.compose.lobbyv2.remote.LobbyV2Api
import com.velravio.lobby.remote.api.WalletApi
import com.velravio.redblack.remote.RedBlackInterface
import com.velravio.sportyherov2.remote.api.LorriTecInterface
import com.velravio.rush.remote.RushInterface
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The games' Retrofit services, all on VelraVioManager's base URL (the stand-in server). A game
 * adds its own service here as one more `by service()` line.
 */
object ApiFactory {
    /**
     * Used for both the connect and the read timeout.
     */
    private const val TIMEOUT_SECONDS = 30L

    /**
     * Lazy, so there is one client and one connection pool, shared by every Retrofit here and
     * built on first use.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(TokenRefreshInterceptor())
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
    }

    /**
     * [noGamePath] true gives the client on the back end's root, false the one on the games path;
     * both are the same stand-in base URL here.
     */
    @JvmStatic
    fun buildRetrofitClient(noGamePath: Boolean): Retrofit {
        // The base URL is read each time a Retrofit is built, so it must be set before any service
        // is first read. Retrofit rejects a base URL that does not end in "/".
        val base = VelraVioManager.getInstance().getBaseUrl()
        // Order matters: Scalars comes first so String and primitive bodies pass through as plain
        // text, and Gson handles the rest. The RxJava2 adapter lets services return Rx types,
        // while suspend functions need no adapter.
        return Retrofit.Builder()
            .baseUrl(base)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * This is a getter, not lazy, so each access builds a new Retrofit.
     */
    private val retrofit: Retrofit get() = buildRetrofitClient(false)

    /**
     * Each call builds a new Retrofit and a new service proxy, and nothing is cached.
     */
    @JvmStatic
    fun <T> create(service: Class<T>): T = retrofit.create(service)

    /**
     * The lazy delegate means a property's service is created once, on its first read.
     */
    private inline fun <reified T> service() = lazy { create(T::class.java) }

    /** The chat's services: the games' client with the chat's cookie headers. */
    private val chatRetrofit: Retrofit by lazy {
        // Calling newBuilder on the shared client keeps TokenRefreshInterceptor first, adds the
        // cookie interceptor after it, and shares the connection pool.
        retrofit.newBuilder().client(client.newBuilder().addInterceptor(HeaderChatCookieInterceptor()).build()).build()
    }

    /**
     * Used only by the chat, online-count and nickname properties.
     */
    private inline fun <reified T> chatService() = lazy { chatRetrofit.create(T::class.java) }

    val lobbyInterface: WalletApi by service()
    val lobbyV2Interface: LobbyV2Api by service()
    val chatInterface: ChatInterface by chatService()
    val soldeVoInterface: com.velravio.soldevo.remote.SoldeVoInterface by service()
    val pelnobexInterface: com.velravio.pelnobex.remote.api.PelnoBexInterface by service()
    val rainInterface: RainInterface by service()
    val onlineCountInterface: OnlineCountInterface by chatService()
    val nickNameInterface: NickNameInterface by chatService()
    val redBlackInterface: RedBlackInterface by service()
    val crashInterface: CrashInterface by service()
    val crashInitiatedInterface: CrashInitiatedInterface by service()
    val lorriTecInterface: LorriTecInterface by service()
    val rushInterface: RushInterface by service()
    val campaignInterface: CampaignApi by service()
    val quameRaInterface: com.velravio.quamera.network.QuameRaInterface by service()
    val rocketInterface: com.velravio.landenex.remote.RocketInterface by service()
    val ralmeVanInterface: com.velravio.ralmevan.remote.RalmeVanInterface by service()
    val pingPongInterface: com.velravio.pingpong.remote.api.PingPongInterface by service()
    val evenOddInterface: com.velravio.evenodd.remote.EvenOddInterface by service()
    val featuredInterface: com.velravio.featuredGames.remote.FeaturedInterface by service()
    val fenveVoInterface: com.velravio.fenveVo.data.remote.EvriLixApiInterface by service()

    /**
     * Not cached: every call returns a new proxy.
     */
    fun provideAllGamesIntreface(): AllGamesInterface = create(AllGamesInterface::class.java)

    /**
     * Not cached either: every call builds a new proxy.
     */
    fun promotionServiceInterface(): PromotionServiceInterface = create(PromotionServiceInterface::class.java)

    /** The GIF search service, under its own path on the same base URL. */
    val gifInterface: GifInterface by lazy {
        // The path is added to the base URL, so a base ending in "/api/" gives ".../api/v1/gifs/",
        // which still ends in "/" as Retrofit requires.
        buildRetrofitClient(true).newBuilder().baseUrl(VelraVioManager.getInstance().getBaseUrl() + "v1/gifs/").build()
            .create(GifInterface::class.java)
    }
}
