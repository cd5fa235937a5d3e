package model

/** The stake-reward list's banner: this week's reward while it runs, the next one before it starts, or none. */
sealed class RewardUiModel {

    /** A week's reward: its name, period, the reward it may pay; [joined] once a signed-in player's rewards show. */
    abstract class Week(
        private val title: String,
        private val subtitle: String,
        private val amount: UiText,
        private val startTime: Long,
        private val endTime: Long,
        private val joined: Boolean,
    ) : RewardUiModel() {
        fun title() = title
        fun subtitle() = subtitle
        fun amount() = amount
        fun startTime() = startTime
        fun endTime() = endTime

        /** The join button gives way to the potential rewards' amount: the player takes part. */
        fun isPotentialRewardsHidden() = joined
    }

    class Ongoing(title: String, subtitle: String, amount: UiText, startTime: Long, endTime: Long, joined: Boolean) :
        Week(title, subtitle, amount, startTime, endTime, joined)

    class Upcoming(title: String, subtitle: String, amount: UiText, startTime: Long, endTime: Long, joined: Boolean) :
        Week(title, subtitle, amount, startTime, endTime, joined)

    object Empty : RewardUiModel()
}
