package resource

/** A screen that covers itself while a request runs (the pay pages' base activity shows it). */
interface LoadingView {
    fun showLoading()
    fun hideLoading()
}
