package styles

import com.elnetia.android.R

/** The attribute sets the app's own views read. */
object Styleables {
    /** LoadingView's attributes: its progress colour. */
    @JvmField
    val LOADING_VIEW: IntArray = R.styleable.LoadingView
}
