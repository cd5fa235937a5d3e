package navigation

/** A main-app screen a game asks VelraVioManager.gotoElneTia to open. */
enum class GotoTarget {
    Login,
    Deposit,
}
