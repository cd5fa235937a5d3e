package e40

/** A winning to share: its share page's id when it has one ([isShareable]), and the text that goes with it. */
data class ShareResult(val isShareable: Boolean, val shareId: String?, val content: String)
