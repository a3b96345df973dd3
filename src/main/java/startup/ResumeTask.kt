package startup

import androidx.lifecycle.LifecycleCoroutineScope

/**
 * The resume work of SecondActivity, run only while [StartupConfig.isEnabled]. What it ran is not
 * in the tree; SecondActivity keeps creating it on every resume.
 */
class ResumeTask(private val scope: LifecycleCoroutineScope) : () -> Unit {
    override fun invoke() {
    }
}
