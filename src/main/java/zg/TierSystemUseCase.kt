package zg

import android.content.Context
import ac.ConfigJsonHelper
import ah.FetchResult
import ah.TierAccountRequest
import ah.TierSystemData
import ah.TierSystemState
import api.ApiProvider
import com.elnetia.android.App
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.android.tiersystem.TierLevel
import com.google.gson.Gson
import com.google.gson.JsonArray
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ky.Logger
import me.AvatarData
import retrofit2.http.GET
import tierinfo.BenefitsInfo
import tierinfo.ShortcutItem
import tierinfo.TierLevelInfo
import tierinfo.TierSystemInfo
import we.ConfigApiService

/** The tier system's back end: the signed-in user's tier. */
interface TierApiService {
    @GET("tier/v1/info")
    suspend fun getTierInfo(): BaseResponse<TierSystemData>

    @GET("tier/v1/benefits")
    suspend fun getBenefits(): BaseResponse<TierGuideDto>
}

/** What each tier gives, and the guide's shortcut. */
data class TierGuideDto(val levels: List<BenefitsInfo.LevelBenefits>?, val shortcut: ShortcutItem?)

/**
 * The signed-in user's loyalty tier, shared by the main screen, the Me tab and the tier screens: the back-office
 * switch of the tier system, the user's tier from the back end, and the banner of a tier the user has newly reached.
 */
class TierSystemUseCase(
    private val api: TierApiService = ApiProvider.create(TierApiService::class.java),
    private val configApi: ConfigApiService = ApiProvider.create(ConfigApiService::class.java),
) {
    private val state = MutableStateFlow<TierSystemState>(TierSystemState.Basic())
    private val banner = MutableSharedFlow<TierSystemData?>(extraBufferCapacity = 1)
    private val benefits = MutableStateFlow<BenefitsInfo?>(null)
    private val shortcut = MutableStateFlow<ShortcutItem?>(null)
    @Volatile private var account: TierAccountRequest? = null
    @Volatile private var enabled = true

    fun tierSystemStateFlow(): Flow<TierSystemState> = state

    /** A tier the user has reached since the banner was last shown (null clears the banner). */
    fun tierBannerFlow(): Flow<TierSystemData?> = banner

    /** The user's tier with what each tier gives, once the guide's benefits are loaded. */
    fun observeTierSystemInfo(): Flow<TierSystemInfo> = combine(state, benefits.filterNotNull()) { state, benefits ->
        TierSystemInfo((state as? TierSystemState.Detailed)?.tierData()?.let {
            TierSystemInfo.LoggedInUser(
                it.userId, it.name, it.level, it.currency, it.validUntil, TierLevelInfo(it.level, it.progress, benefits),
            )
        })
    }

    fun observeBenefits(): Flow<BenefitsInfo> = benefits.filterNotNull()

    fun observeShortcut(): Flow<ShortcutItem> = shortcut.filterNotNull()

    /** Loads the user's tier and what each tier gives, for the tier screens. */
    suspend fun loadTierLevelGuide() {
        fetch()
        runCatching { api.getBenefits() }
            .onFailure { Logger.tag(TAG).error(it, "failed to load the tier benefits") }
            .getOrNull()?.takeIf { it.isSuccessful }?.data?.let {
                shortcut.value = it.shortcut ?: ShortcutItem()
                benefits.value = BenefitsInfo(it.levels.orEmpty())
            }
    }

    /** Reads the back office's switch of the tier system ("tier_system_enabled"; on unless it says false). */
    suspend fun fetchConfigurations() {
        runCatching {
            val ids = JsonArray().apply { add(ConfigJsonHelper.ConfigParam("common", "tier", KEY_ENABLED).toJsonElement()) }
            val data = Gson().toJsonTree(configApi.fetchConfigs(ids.toString()).data).asJsonArray
            enabled = ConfigJsonHelper.getString(0, data, "true") != "false"
            if (!enabled) state.value = TierSystemState.Basic()
        }.onFailure { Logger.tag(TAG).error(it, "failed to load the tier config") }
    }

    suspend fun updateAccount(request: TierAccountRequest?) {
        account = request
        if (request == null) clearData() else fetchTierLevel(false)
    }

    suspend fun loadTierSystemData() {
        fetch()
    }

    /** The signed-in account's avatar, delivered with its tier; while no tier is loaded, a failure. */
    fun events(): Flow<FetchResult<AvatarData>> = state.map {
        if (it is TierSystemState.Detailed) FetchResult.Success(AvatarData(AccountHelper.getInstance().avatarUrl))
        else FetchResult.Failure(null)
    }

    /** Loads the user's tier, and so the avatar [events] delivers. */
    suspend fun load() = loadTierSystemData()

    /** Loads the user's tier; a tier above the one last shown is offered as the banner. */
    suspend fun fetchTierLevel(fromLogin: Boolean) {
        val data = fetch() ?: return
        val shown = prefs().getInt(KEY_SHOWN_LEVEL + data.userId, -1)
        if (shown < 0 || fromLogin && shown > data.level.value) {
            // the first tier seen (or one that fell since) is the user's starting point, not an upgrade
            prefs().edit().putInt(KEY_SHOWN_LEVEL + data.userId, data.level.value).apply()
        } else if (data.level.value > shown) {
            banner.tryEmit(data)
        }
    }

    /** Loads the user's tier again (the banner as [fetchTierLevel] offers it). */
    suspend fun refreshTierLevel(fromLogin: Boolean) = fetchTierLevel(fromLogin)

    /** The user's tier level as last loaded (the lowest while none is). */
    fun level(): TierLevel = state.value.level()

    /** The level-upgraded page of [level] has been shown: that tier's banner is not offered again. */
    fun markPageShown(level: Int) {
        val userId = (state.value as? TierSystemState.Detailed)?.tierData()?.userId ?: return
        prefs().edit().putInt(KEY_SHOWN_LEVEL + userId, level).apply()
    }

    fun clearData() {
        state.value = TierSystemState.Basic()
        banner.tryEmit(null)
    }

    private suspend fun fetch(): TierSystemData? {
        if (account == null || !enabled) {
            state.value = TierSystemState.Basic()
            return null
        }
        return runCatching { api.getTierInfo() }
            .onFailure { Logger.tag(TAG).error(it, "failed to load the tier") }
            .getOrNull()
            ?.takeIf { it.isSuccessful && it.data != null }
            ?.data
            ?.also { state.value = TierSystemState.Detailed(it) }
    }

    private fun prefs() = App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val TAG = "FT_TIER_SYSTEM"
        private const val PREFS = "tier_system"
        private const val KEY_SHOWN_LEVEL = "shown_level_"
        const val KEY_ENABLED = "tier_system_enabled"

        private val shared by lazy { TierSystemUseCase() }

        @JvmStatic
        fun getInstance(): TierSystemUseCase = shared
    }
}
