package idverification

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tormevan.app.features.SecondActivity
import java.time.Duration

/** Reads and taps the texts of the activity's and its shown dialogs' Compose roots, advancing the main looper by hand. */
class ScreenTexts(private val scenario: ActivityScenario<SecondActivity>) {

    fun advanceUntil(condition: () -> Boolean): Boolean {
        repeat(100) {
            // What changed is laid out first: a screen opened since the last step may not be yet.
            layout()
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(60)
        }
        layout()
        return condition()
    }

    /**
     * Measures and places what changed since the last pass: Robolectric draws no frames, and a Compose view
     * lays out new content (a lazy list's items) only when drawn.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    fun layout() {
        fun visit(view: View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario.onActivity { activity ->
            visit(activity.window.decorView)
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { visit(it.window!!.decorView) }
        }
    }

    /** Scrolls the first scrollable list on screen to its item [index]. */
    fun scrollToIndex(index: Int) {
        val node = nodes().first { SemanticsActions.ScrollToIndex in it.config }
        scenario.onActivity { node.config[SemanticsActions.ScrollToIndex].action!!(index) }
    }

    private fun nodes(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario.onActivity { activity ->
            visit(activity.window.decorView)
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { visit(it.window!!.decorView) }
        }
        return nodes
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts() = nodes().flatMap { it.texts() }


    /** Whether a node offers the dismiss action (an open drawer or sheet does). */
    fun dismissible() = nodes().any { SemanticsActions.Dismiss in it.config }

    fun tap(text: String) {
        val node = nodes().first { text in it.texts() && SemanticsActions.OnClick in it.config }
        scenario.onActivity { node.config[SemanticsActions.OnClick].action!!() }
    }

    /** The text field labelled [label]: its text, or null while it is not shown. */
    fun field(label: String) = fieldNode(label)?.config?.getOrNull(SemanticsProperties.EditableText)?.text

    /** The texts of the text fields shown. */
    fun fields() = nodes().mapNotNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    fun type(label: String, text: String) {
        val node = fieldNode(label)!!
        scenario.onActivity { node.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    }

    /** Types [text] into the [index]th text field shown (for fields whose hint stands beside them). */
    fun typeAt(index: Int, text: String) {
        val node = nodes().filter { SemanticsActions.SetText in it.config }[index]
        scenario.onActivity { node.config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    }

    private fun fieldNode(label: String) =
        nodes().firstOrNull { SemanticsActions.SetText in it.config && label in it.texts() }

    /** Whether a node showing [text] takes taps (a disabled button does not). */
    fun enabled(text: String) = nodes().any { text in it.texts() && SemanticsProperties.Disabled !in it.config }
}
