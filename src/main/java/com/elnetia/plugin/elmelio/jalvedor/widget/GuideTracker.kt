package com.elnetia.plugin.elmelio.jalvedor.widget

/**
 * The simulated bet's guide on the bet slip: the step it is showing, and the guides the player has closed. Until the
 * how-to-play is closed, opening the simulated mode shows its intro.
 */
object GuideTracker {
    enum class Guide { HowToPlay, MyGames }

    enum class Step { HowToPlay }

    private var step: Step? = null
    private val dismissed = mutableSetOf<Guide>()

    fun setStep(step: Step) {
        this.step = step
    }

    fun isShowing(): Boolean = step != null

    fun reset() {
        step = null
    }

    fun markDismissed(guide: Guide) {
        dismissed += guide
        if (guide.name == step?.name) step = null
    }

    fun shouldShowSimIntro(): Boolean = Guide.HowToPlay !in dismissed
}
