package com.velravio.commons.tournament

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velravio.cdnFallback.glide.SgGlide
import com.velravio.cms.utils.CMSUpdate
import com.velravio.commons.models.TournamentConfigVO
import com.velravio.commons.models.UserPlayInfo
import com.velravio.commons.utils.AmountFormat
import com.velravio.commons.viewmodels.TournamentLiveData
import com.velravio.compose.CMS
import com.velravio.sglibrary.databinding.FragmentTournamentBannerBinding

/**
 * One page of a game's tournament banner pager: the tournament's name and what it pays, the time to its start
 * (TournamentBannerCountdownTimer), then the player's part in it: the join button before joining, "place your first
 * bet" until a cash-out counts, then the player's rank; once it stopped, what the player won. It follows the
 * tournament and the player's play info in TournamentLiveData. Close, expand and join tell the game the tournament's id.
 */
class TournamentBanner : Fragment() {

    lateinit var binding: FragmentTournamentBannerBinding
    var tournamentConfigVO: TournamentConfigVO? = null
    var playInfo: UserPlayInfo? = null
    /** The tournament's status as the banner shows it ("stopped" once it ended). */
    var bannerStatus: String? = null
    var timer: TournamentBannerCountdownTimer? = null
    private var onClose: ((Long) -> Unit)? = null
    private var onExpand: ((Long) -> Unit)? = null
    private var onJoin: ((Long) -> Unit)? = null

    private val tournamentId: Long get() = tournamentConfigVO?.id ?: 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTournamentBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnClose.setOnClickListener { onClose?.invoke(tournamentId) }
        binding.icExpandTournament.setOnClickListener { onExpand?.invoke(tournamentId) }
        binding.layoutJoinButton.setOnClickListener { onJoin?.invoke(tournamentId) }
        binding.tvJoin.text = CMS.JOIN.getLocalized()
        binding.tvRankLabel.text = CMS.RANK.getLocalized()
        binding.tvPrizesLabel.text = CMS.PRIZE.getLocalized()
        CMS.TROPHY_IMAGE.getLocalized().takeIf { it.isNotEmpty() }?.let { SgGlide.with(this).load(it).into(binding.imgTrophy) }
        TournamentLiveData.observeUpdateTournamentLiveData().observe(viewLifecycleOwner, TournamentBannerObserver { list ->
            (list as? List<*>)?.filterIsInstance<TournamentConfigVO>()?.firstOrNull { it.id == tournamentId }?.let {
                tournamentConfigVO = it
                showBanner()
            }
        })
        TournamentLiveData.observeUpdatePlayInfoLiveData().observe(viewLifecycleOwner, TournamentBannerObserver { list ->
            (list as? List<*>)?.filterIsInstance<UserPlayInfo>()?.firstOrNull { it.tournamentId == tournamentId }?.let {
                playInfo = it
                showBanner()
            }
        })
        showBanner()
    }

    /** The banner for the tournament's status: ended, upcoming (the time to its start) or running. */
    private fun showBanner() {
        val vo = tournamentConfigVO ?: return
        bannerStatus = vo.status
        binding.tvTitle.text = vo.name
        binding.tvSubtitle.text = CMS.YOU_COULD_WIN_UP_TO.getLocalized()
        binding.tvSubtitleAmount.text = amount(vo.totalPrize)
        val startsIn = (vo.startTime ?: 0L) - System.currentTimeMillis()
        when {
            bannerStatus == "stopped" -> {
                timer?.cancel()
                timer = null
                show(binding.grpTournamentStopped)
                binding.tournamentStopped.visibility = View.VISIBLE
                binding.tvStoppedTitle.text = vo.name
                binding.tvStoppedAmount.text = amount(playInfo?.prize ?: 0.0)
            }
            startsIn > 0 -> if (timer == null) {
                show(null)
                timer = TournamentBannerCountdownTimer(startsIn, this).also { it.start() }
            }
            else -> setPlaceFirstBetBannerData()
        }
    }

    /**
     * The running tournament's banner by the player's part in it: the join button, "place your first bet" (joined, no
     * cash-out counted yet), or the player's rank of all the players and, in the prizes, what that rank wins.
     */
    fun setPlaceFirstBetBannerData() {
        val vo = tournamentConfigVO ?: return
        val info = playInfo
        when {
            info == null || info.joined != true -> show(binding.grpJoinTournament)
            info.rank == null -> show(binding.grpPlaceFirstBet)
            else -> {
                show(if ((info.prize ?: 0.0) > 0.0) null else binding.grpOutOfRank)
                binding.layoutInOutOfRank.visibility = View.VISIBLE
                binding.tvRank.text = info.rank.toString()
                binding.tvTotalRank.text = "/${vo.totalParticipants ?: 0}"
                binding.tvPrizesRankIn.text = amount(info.prize ?: 0.0)
                binding.tvPrizesRankOut.text = amount(info.prize ?: 0.0)
            }
        }
    }

    /** Shows one of the banner's state groups (none for null) and hides the others. */
    private fun show(group: View?) {
        listOf(binding.grpJoinTournament, binding.grpPlaceFirstBet, binding.grpOutOfRank, binding.grpTournamentStopped)
            .forEach { it.visibility = if (it === group) View.VISIBLE else View.GONE }
        binding.layoutInOutOfRank.visibility = View.GONE
        binding.tournamentStopped.visibility = View.GONE
    }

    private fun amount(value: Double?) =
        "${CMSUpdate.getCurrencySymbol(tournamentConfigVO?.currency)} ${AmountFormat.addCommas(value ?: 0.0)}"

    override fun onDestroyView() {
        super.onDestroyView()
        timer?.cancel()
        timer = null
    }

    companion object {
        fun newInstance(
            vo: TournamentConfigVO,
            playInfoData: UserPlayInfo?,
            onClose: (tournamentId: Long) -> Unit,
            onExpand: (tournamentId: Long) -> Unit,
            onJoin: (tournamentId: Long) -> Unit,
        ): TournamentBanner = TournamentBanner().apply {
            tournamentConfigVO = vo
            playInfo = playInfoData
            this.onClose = onClose
            this.onExpand = onExpand
            this.onJoin = onJoin
        }
    }
}
