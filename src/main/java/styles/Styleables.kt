package styles

import com.elnetia.android.R

/** The attribute sets the app's own views read. */
object Styleables {
    /** LoadingView's attributes: its progress colour. */
    @JvmField
    val LOADING_VIEW: IntArray = R.styleable.LoadingView

    /** CommentsTextView's attributes: its icon, then whether it starts selected. */
    @JvmField
    val COMMENTS_TEXT_VIEW: IntArray = R.styleable.CommentsTextView
}
