package com.dorrimex.android.sportynews.ui

import com.dorrimex.android.sportynews.data.SportyMediaApi
import com.elnetia.android.service.ImageService
import com.elnetia.standin.StandIn
import di.AppRouter
import data.NewsRepo
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The services the media screens use, made once: the news/TV API on the app's base URL, images, tag news. */
object SportyMediaServices {

    private val api: SportyMediaApi by lazy {
        Retrofit.Builder()
            .baseUrl(StandIn.baseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(SportyMediaApi::class.java)
    }

    fun api(): SportyMediaApi = api

    fun imageService(): ImageService = AppRouter.getImageService()

    fun newsRepo(): NewsRepo = NewsRepo(api)
}
