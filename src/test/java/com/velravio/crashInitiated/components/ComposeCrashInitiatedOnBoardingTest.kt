package com.velravio.crashInitiated.components

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.velravio.commons.utils.OnboardingPage
import com.velravio.crash.design.BaseColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ComposeCrashInitiatedOnBoardingTest {

    @Test
    fun nextTurnsToTheLastPageWhoseDoneClosesTheOnboarding() {
        val cutout = OnboardingPage.Cutout(Offset(0f, 600f), Size(400f, 200f))
        val pages = listOf(OnboardingPage("Bet here", cutout, ctaRowPosition = 0.1f),
            OnboardingPage("Rounds here", cutout, ctaRowPosition = 0.1f))
        val seen = mutableListOf<Int>()
        var dismissed: Int? = null
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            val activity = controller.get()
            activity.setContent {
                ComposeCrashInitiatedOnBoarding(BaseColors(), 1920, pages, 0, onNext = { seen += it }, onDismiss = { dismissed = it })
            }
            frames(200)
            assertTrue(texts(activity).containsAll(listOf("Bet here", "Skip", "Next")))

            click(activity, "Next")
            frames(1000)
            assertTrue(texts(activity).containsAll(listOf("Rounds here", "Done")))
            assertFalse("Skip" in texts(activity))
            assertEquals(listOf(0), seen)
            assertEquals(null, dismissed)

            click(activity, "Done")
            frames(100)
            assertEquals(listOf(0, 1), seen)
            assertEquals(1, dismissed)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    private fun frames(ms: Long) {
        repeat((ms / 16).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)) }
    }

    /** The merged semantics nodes on the screen. */
    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val found = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            found += node
            node.children.forEach(::walk)
        }
        walk((content.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode)
        return found
    }

    private fun texts(activity: ComponentActivity): List<String> =
        nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(activity: ComponentActivity, text: String) {
        val node = nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
