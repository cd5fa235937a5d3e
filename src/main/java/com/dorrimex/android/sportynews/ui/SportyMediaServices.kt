package com.dorrimex.android.sportynews.ui

import com.dorrimex.android.sportynews.data.SportyMediaApi
import com.elnetia.android.service.ImageService
import com.elnetia.standin.StandIn
import di.AppRouter
import data.NewsRepo
import repository.ChatRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/** The services the media screens use, made once: the news/TV API on the app's base URL, images, tag news, chat. */
object SportyMediaServices {

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(StandIn.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private val api: SportyMediaApi by lazy { retrofit.create(SportyMediaApi::class.java) }

    fun api(): SportyMediaApi = api

    fun imageService(): ImageService = AppRouter.getImageService()

    fun newsRepo(): NewsRepo = NewsRepo(api)

    /** The event chat rooms (ChatRoomViewModel's repository). */
    fun chatRepository(): ChatRepository = ChatRepository(retrofit.create(ChatRepository.ChatApi::class.java))
}
