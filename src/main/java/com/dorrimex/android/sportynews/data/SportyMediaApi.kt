/*
 * Declares the Retrofit endpoints behind the news and TV screens as suspend functions, each
 * returning the service's BaseResponse wrapper around its payload. News lists are paged by a
 * cursor string plus a page size, both for a category and for a tag. TV calls send the caller's
 * time zone string as a query parameter. A programme subscription is added with POST and removed
 * with DELETE on the same path.
 */
package com.dorrimex.android.sportynews.data

import com.dorrimex.android.sportytv.data.MyProgram
import com.dorrimex.android.sportytv.data.Program
import com.dorrimex.android.sportytv.data.TvConfig
import com.elnetia.android.data.BaseResponse
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The news and TV service of the media screens. */
interface SportyMediaApi {

    @GET("sportymedia/news/categories")
    suspend fun getCategories(): BaseResponse<CategoryList>

    /**
     * categoryId, cursor and pageSize all go into the query string; the path stays fixed for every
     * category.
     */
    @GET("sportymedia/news/articles")
    suspend fun getArticles(
        @Query("categoryId") categoryId: String,
        @Query("cursor") cursor: String,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<SubArticleList>

    /**
     * The article id is placed into the path, so one call returns one detail item.
     */
    @GET("sportymedia/news/articles/{articleId}")
    suspend fun getArticle(@Path("articleId") articleId: String): BaseResponse<ArticleDetailItem>

    @GET("sportymedia/news/tags/{tagName}/articles")
    suspend fun getTagArticles(
        @Path("tagName") tagName: String,
        @Query("cursor") cursor: String,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<SubArticleList>

    @GET("sportymedia/tv/config")
    suspend fun getTvConfig(@Query("timeZone") timeZone: String): BaseResponse<TvConfig>

    /**
     * The date is sent as the string the caller holds; no parsing happens here.
     */
    @GET("sportymedia/tv/programs")
    suspend fun getPrograms(@Query("timeZone") timeZone: String, @Query("date") date: String): BaseResponse<List<Program>>

    @GET("sportymedia/tv/my-programs")
    suspend fun getMyPrograms(
        @Query("timeZone") timeZone: String,
        @Query("flag") flag: String,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<MyProgram>

    /**
     * The payload is declared as Any, so callers get no typed result beyond the wrapper.
     */
    @POST("sportymedia/tv/subscriptions/{programId}")
    suspend fun subscribe(@Path("programId") programId: String): BaseResponse<Any>

    @DELETE("sportymedia/tv/subscriptions/{programId}")
    suspend fun unsubscribe(@Path("programId") programId: String): BaseResponse<Any>
}
