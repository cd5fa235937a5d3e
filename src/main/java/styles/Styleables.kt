package styles

import com.elnetia.android.R

/** The attribute sets the app's own views read. */
object Styleables {
    /** LoadingView's attributes: its progress colour. */
    @JvmField
    val LOADING_VIEW: IntArray = R.styleable.LoadingView

    /** The list-row outcome cell's attributes: its layout style. */
    @JvmField
    val OUTCOME_BUTTON: IntArray = R.styleable.OutcomeButton

    /** The sports title bar's attributes: its title. */
    @JvmField
    val TITLE_BAR_ATTRS: IntArray = R.styleable.CommonTitleBar

    /** ProgressButton's attributes (a follow button reads its text appearance from them). */
    @JvmField
    val PROGRESS_BUTTON: IntArray = R.styleable.ProgressButton

    /** CommentsTextView's attributes: its icon, then whether it starts selected. */
    @JvmField
    val COMMENTS_TEXT_VIEW: IntArray = R.styleable.CommentsTextView
}
