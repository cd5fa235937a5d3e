package com.renvato.marketing.presentation.story.viewer

/** What a finger does on the story viewer: touches, and a drag far enough to close it. */
sealed class GestureEvent {
    object TouchDown : GestureEvent()
    object TouchUp : GestureEvent()
    object VerticalDismiss : GestureEvent()
    object HorizontalDismiss : GestureEvent()
}
