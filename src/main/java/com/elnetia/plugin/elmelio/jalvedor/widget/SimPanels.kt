package com.elnetia.plugin.elmelio.jalvedor.widget

/**
 * The simulated bet's panels of the bet slip that are open: its how-to-play, my games, results and running views. The
 * slices also call it JalvedorTabs (select, deselect) and GameStateBus (add, remove, reset).
 */
object SimPanels {
    enum class Panel { HowToPlay, MyGames, Results, Running }

    private val open = mutableSetOf<Panel>()

    fun open(panel: Panel) {
        open += panel
    }

    fun close(panel: Panel) {
        open -= panel
    }

    fun reset() {
        open.clear()
    }
}
