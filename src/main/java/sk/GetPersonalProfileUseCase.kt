package sk

import android.content.Context
import api.ApiProvider
import com.elnetia.android.App
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import qk.PersonalProfile
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The personal page: its "new" hint on the Me tab, shown until the user has seen the page once; the signed-in user's
 * profile, and whether the page is public.
 */
class GetPersonalProfileUseCase {

    /** The back end's personal-page calls (signed in). */
    interface PersonalProfileApi {
        @GET("patron/account/personal/profile")
        suspend fun getProfile(): BaseResponse<PersonalProfile>

        @FormUrlEncoded
        @POST("patron/account/personal/page")
        suspend fun setPersonalPage(@Field("enable") enable: Boolean): BaseResponse<PersonalProfile>

        @GET("patron/personal/page")
        suspend fun getProfileByLink(@Query("link") link: String): BaseResponse<PersonalProfile>
    }

    private val prefs by lazy { App.getInstance().getSharedPreferences("personal_profile", Context.MODE_PRIVATE) }
    private val hint by lazy { MutableStateFlow(!prefs.getBoolean(KEY_HINT_SHOWN, false)) }
    private val api by lazy { ApiProvider.create(PersonalProfileApi::class.java) }

    fun newFeatureHintFlow(): Flow<Boolean> = hint

    suspend fun markNewFeatureHintShown() {
        prefs.edit().putBoolean(KEY_HINT_SHOWN, true).apply()
        hint.value = false
    }

    /** The signed-in user's profile (its picture is kept as the account's avatar), or null when it did not load. */
    suspend fun fetch(): PersonalProfile? = runCatching { api.getProfile() }.getOrNull()
        ?.takeIf { it.isSuccessful }?.data
        ?.also { AccountHelper.getInstance().avatarUrl = it.avatarUrl }

    /** Makes the personal page public; answers whether it is public now (false when the back end refused). */
    suspend fun enablePersonalPage(): Boolean = setPersonalPage(true)

    /** Hides the personal page; answers whether it is still public (true when the back end refused). */
    suspend fun disablePersonalPage(): Boolean = setPersonalPage(false)

    /** The signed-in user's profile, as [fetch] loads it (the share sheet's name for it). */
    suspend fun getPersonalProfile(): PersonalProfile? = fetch()

    /** The profile of the personal page a shared link names, or null when it did not load. */
    suspend fun fetchProfileByLink(link: String): PersonalProfile? =
        runCatching { api.getProfileByLink(link) }.getOrNull()?.takeIf { it.isSuccessful }?.data

    /** Whether the signed-in user has a personal page: its profile loads. */
    suspend fun isPersonalPageCreated(): Boolean = fetch() != null

    private suspend fun setPersonalPage(enable: Boolean): Boolean =
        runCatching { api.setPersonalPage(enable) }.getOrNull()
            ?.takeIf { it.isSuccessful }?.data?.personalPageEnabled ?: !enable

    private companion object {
        const val KEY_HINT_SHOWN = "new_feature_hint_shown"
    }
}
