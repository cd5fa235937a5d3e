package gn

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elnetia.android.auth.AccountHelper
import com.elnetia.android.data.BaseResponse
import com.elnetia.plugin.elmelio.data.BelvaDorSpotEnum
import com.elnetia.plugin.elmelio.data.BoostResult
import com.elnetia.plugin.elmelio.data.SocketEventMessage
import com.elnetia.plugin.elmelio.data.SocketMarketMessage
import com.elnetia.plugin.elmelio.data.Sport
import com.elnetia.plugin.elmelio.data.Tournament
import com.elnetia.plugin.elmelio.type.RegularMarketRule
import jp.toBoostResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import so.BelvaDorUseCase
import uo.BoostInfoRepository
import v7.Resource2
import vn.FendaNiaUseCase
import vn.LiveSocketUseCase
import java.io.IOException

/** What a live list binds: its tournaments with their events, the player's odds boost, and whether boosts are locked. */
data class LiveTournaments(
    val tournaments: List<Tournament>,
    val boost: BoostResult,
    val isLocked: Boolean,
)

/**
 * The live lists' view model: one sport at a time, its quick markets (the live page's, filtered by the alternative
 * markets) with the one selected, its events grouped by tournament from [fetchTournaments], and the live updates of
 * the sport over the push socket while the list has events.
 */
abstract class BaseLiveEventsViewModel(
    context: Application,
    private val boostInfoRepo: BoostInfoRepository,
    private val liveSocketUseCase: LiveSocketUseCase,
    private val belvaDorUseCase: BelvaDorUseCase,
    private val fendaNiaUseCase: FendaNiaUseCase,
    private val accountHelper: AccountHelper,
) : AndroidViewModel(context) {

    private val tournaments = MutableLiveData<Resource2<LiveTournaments>>()
    private var sport: Sport? = null
    private var marketRule: RegularMarketRule? = null
    /** The market the last load asked for. */
    private var loadedRule: RegularMarketRule? = null
    private var hasEvents = false
    private var loadJob: Job? = null

    /** The sport of [sportId] was chosen: the list hands it to [updateSport]. */
    protected abstract fun onSportSelected(sportId: String)

    /** The events of the sport, grouped by tournament. */
    protected abstract fun fetchTournaments(sportId: String): Flow<BaseResponse<List<Tournament>>>

    fun setSportId(sportId: String) = onSportSelected(sportId)

    /** Sets the sport; a selected market the new sport does not offer gives way to its first. */
    protected fun updateSport(sport: Sport) {
        this.sport = sport
        val rules = getMarketRules(sport.id)
        marketRule = rules.firstOrNull { it.getDataKey() == marketRule?.getDataKey() } ?: rules.firstOrNull()
    }

    protected fun currentSport(): Sport? = sport

    protected fun getBelvaDorUseCase(): BelvaDorUseCase = belvaDorUseCase

    /** The sport's quick markets on the live page, as far as the alternative markets show them. */
    protected fun getMarketRules(sportId: String): List<RegularMarketRule> =
        fendaNiaUseCase.filterMarkets(sportId, belvaDorUseCase.getRules(BelvaDorSpotEnum.LIVE_PAGE_LIVE_EVENTS, sportId))

    /**
     * Loads the sport's quick markets; once they come, a list that had none selected takes the first and loads again
     * (its earlier result could not be bound without one).
     */
    fun initialize() {
        val sportId = sport?.id ?: return
        belvaDorUseCase.fetch(BelvaDorSpotEnum.LIVE_PAGE_LIVE_EVENTS, sportId) {
            if (marketRule == null && sport?.id == sportId) {
                marketRule = getMarketRules(sportId).firstOrNull() ?: return@fetch
                loadTournaments()
            }
        }
    }

    fun loadTournaments() {
        val sportId = sport?.id ?: return
        loadJob?.cancel()
        loadedRule = marketRule
        tournaments.value = Resource2.Loading
        loadJob = viewModelScope.launch {
            val boost = if (accountHelper.isLogin()) {
                runCatching { boostInfoRepo.getBoostInfo()?.toBoostResult() }.getOrNull() ?: BoostResult()
            } else {
                BoostResult()
            }
            fetchTournaments(sportId)
                .map<BaseResponse<List<Tournament>>, Resource2<LiveTournaments>> { response ->
                    if (!response.isSuccessful) throw IOException(response.message ?: "bizCode ${response.bizCode}")
                    val list = response.data.orEmpty()
                    hasEvents = list.any { it.events.isNotEmpty() }
                    Resource2.Success(LiveTournaments(list, boost, !accountHelper.isLogin()))
                }
                .catch { emit(Resource2.Error(it)) }
                .collect { tournaments.value = it }
        }
    }

    fun tournamentsData(): LiveData<Resource2<LiveTournaments>> = tournaments

    fun selectedSport(): Sport? = sport

    fun selectedMarketRule(): RegularMarketRule? = marketRule

    fun selectMarketRule(rule: RegularMarketRule) {
        marketRule = rule
    }

    /**
     * Follows the sport's live updates, while a market is selected and the list has events; a market other than the
     * loaded one is loaded first (the socket brings changes only, not the market's odds as they stand).
     */
    fun startLiveUpdates() {
        val sportId = sport?.id ?: return
        if (marketRule == null) return
        if (marketRule != loadedRule) {
            loadTournaments()
            return
        }
        if (!hasEvents) return
        liveSocketUseCase.subscribe(sportId)
    }

    /** Stops the live updates; [clear]: the list has no events, so they stay off until a load brings some. */
    fun stopLiveUpdates(clear: Boolean) {
        liveSocketUseCase.unsubscribe(clear)
        if (clear) hasEvents = false
    }

    fun marketMessages(): Flow<SocketMarketMessage> = liveSocketUseCase.marketMessages()

    fun eventMessages(): Flow<SocketEventMessage> = liveSocketUseCase.eventMessages()

    override fun onCleared() {
        liveSocketUseCase.unsubscribe(true)
        super.onCleared()
    }
}
