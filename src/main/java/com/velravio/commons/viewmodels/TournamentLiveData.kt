/*
 * Holds tournament state for the whole process in a singleton, so values outlive any single
 * screen. Data that screens observe goes through MutableLiveData fields. UI values for Compose
 * live in paired properties, where the underscore MutableState is written and a read-only State
 * getter exposes the same object.
 */
package com.velravio.commons.viewmodels

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import com.velravio.aggregator.R
import com.velravio.commons.models.TournamentConfigVO
import com.velravio.commons.models.UserPlayInfo
import com.velravio.commons.tournament.model.TournamentHistoryResponse
import com.velravio.commons.tournament.model.TournamentRankListResponse
import java.util.HashMap
import kotlin.Pair

object TournamentLiveData {

    var updateTournamentData = MutableLiveData<List<TournamentConfigVO>>()
    var updateTournamentTime = MutableLiveData<Pair<Long, String>>()
    var updatePlayInfoData = MutableLiveData<List<UserPlayInfo>>()
    var updateTournamentStoppedData = MutableLiveData<TournamentHistoryResponse>()
    var updateBannerSocketData = MutableLiveData<HashMap<Long,String>>()

    /**
     * Compose sees a change only when a new map is assigned to value, because a map changed in
     * place still equals itself.
     */
    val _rankSocketData: MutableState<HashMap<Long,String>> = mutableStateOf(HashMap<Long,String>())
    val rankSocketData: State<HashMap<Long,String>> get() = _rankSocketData

    val _leaderBoardData: MutableState<HashMap<Long,TournamentRankListResponse>> = mutableStateOf(HashMap<Long,TournamentRankListResponse>())
    val leaderBoardData: State<HashMap<Long,TournamentRankListResponse>> get() = _leaderBoardData

    val _scrolledToTop: MutableState<Boolean> = mutableStateOf(false)
    val scrolledToTop: State<Boolean> get() = _scrolledToTop

    val _hideHero: MutableState<Boolean> = mutableStateOf(false)
    val hideHero: State<Boolean> get() = _hideHero

    /**
     * Float state keeps the scroll fraction unboxed.
     */
    val _percentFromTop: MutableFloatState = mutableFloatStateOf(0f)
    val percentFromTop: State<Float> get() = _percentFromTop

    /**
     * Holds a dimension resource id, not a size, so readers must resolve it through resources.
     */
    val _coeffFontSize: MutableState<Int> = mutableStateOf(R.dimen._42ssp)
    val coeffFontSize: State<Int> get() = _coeffFontSize

    val _currentRoundEnded: MutableState<Boolean> = mutableStateOf(false)
    val currentRoundEnded: State<Boolean> get() = _currentRoundEnded

    /**
     * These return the same mutable instances, so callers can post values as well as observe.
     */
    fun observeUpdateTournamentLiveData() = updateTournamentData

    fun observeUpdatedTournamentTime() = updateTournamentTime

    fun observeUpdatePlayInfoLiveData() = updatePlayInfoData

    fun observeTournamentStoppedLiveData() = updateTournamentStoppedData

    fun observeUpdateBannerSocketLiveData() = updateBannerSocketData

}
