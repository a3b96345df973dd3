/*
 * Lifecycle observer that starts a Branch session on every start of the activity, passing the
 * activity intent's URI and a callback that ignores both its result and its error. SecondActivity
 * registers this observer and reuses its activity and callback to re-initialise the session when a
 * new intent arrives.
 */
package tormevan.app.features

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import app.prefs.AppInfoProvider

import io.branch.referral.Branch

class BranchObserver(
    val activity: SecondActivity,
    private val linkHandler: AppInfoProvider
) : DefaultLifecycleObserver {
    private lateinit var scope: LifecycleCoroutineScope

    val retryAction = Branch.BranchReferralInitListener { _, _ -> }

    override fun onCreate(owner: LifecycleOwner) {
        scope = owner.lifecycleScope
    }

    override fun onStart(owner: LifecycleOwner) {
        val intent = activity.intent
        // The intent is read anew on each start, so an intent replaced in onNewIntent is the one
        // whose data is sent; a null intent or URI passes null.
        Branch.sessionBuilder(activity).withCallback(retryAction).withData(intent?.data).init()
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

}
