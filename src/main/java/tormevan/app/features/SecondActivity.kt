/*
 * Main activity. It first checks Google Play services and stops if they are missing; otherwise it
 * clears notifications, initialises Maps, inflates the main layout by hand and mounts the shared
 * Compose content. Branch sessions start through the registered BranchObserver and restart when a
 * new intent arrives. Stripe payment-method results are forwarded to PaymentMethodViewModel, and
 * each resume runs optional startup work and dispatches a resumed event.
 */
package tormevan.app.features

import android.app.Dialog
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.viewbinding.ViewBindings
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope

import app.deeplink.BaseHiltActivity
import app.deeplink.SingletonComposables

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.analytics.ScreenTracking
import com.stripe.android.view.PaymentMethodsActivityStarter

import dagger.hilt.android.AndroidEntryPoint

import databinding.MainActivityBinding

import app.core.extensions.dpToPx

import io.branch.referral.Branch

import javax.inject.Inject

import startup.ResumeTask
import startup.StartupConfig
import startup.StartupDispatcher
import startup.StartupEvents

import timber.log.Timber

import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

import yoio.app.R

@AndroidEntryPoint
class SecondActivity : BaseHiltActivity() {

    @Inject
    lateinit var branchObserver: BranchObserver

    companion object {
        const val defaultStatus: Int = 0
    }

    private lateinit var binding: MainActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val googleAPI = GoogleApiAvailability.getInstance()
        val available: Int = googleAPI.isGooglePlayServicesAvailable(this)
        // Any status other than defaultStatus stops setup, and the early return leaves binding
        // uninitialised and BranchObserver unregistered.
        if (available != defaultStatus) {
            if (googleAPI.isUserResolvableError(available)) {
                // A resolvable error only shows a dialog when one is returned, and the activity
                // stays open.
                val errorDialog: Dialog? =
                    googleAPI.getErrorDialog(this, available, 10, null)
                if (errorDialog != null) {
                    errorDialog.show()
                }
            } else {
                // An error that cannot be resolved is logged and reported to Crashlytics; then a
                // toast appears 56 dp above the bottom and the activity closes.
                val exception = Exception("Google Play services not available.")
                Timber.e(exception)
                FirebaseCrashlytics.getInstance().recordException(exception)
                val toast = Toast.makeText(this, "Google Play services not available.", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dpToPx(56.0f, this).toInt())
                toast.show()
                finish()
            }
            return
        }

        // Lets the content draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // This runs on every creation, so recreating the activity also cancels all notifications
        // the app has shown.
        ScreenTracking.clearNotifications()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

        MapsInitializer.initialize(this.applicationContext, MapsInitializer.Renderer.LATEST, MapsRendererLogger())

        // The layout is inflated without a parent and its required children are checked by hand.
        // missingId always names the view being checked, so the exception below reports the first
        // one that is absent.
        val view = layoutInflater.inflate(R.layout.main_activity, null, false)
        var missingId = R.id.composeView
        val composeView = ViewBindings.findChildViewById<android.view.View>(view, R.id.composeView) as ComposeView?
        if (composeView != null) {
            missingId = R.id.navHostFragmentContainerView
            val navHostFragmentContainerView =
                ViewBindings.findChildViewById<android.view.View>(view, R.id.navHostFragmentContainerView) as FragmentContainerView?
            if (navHostFragmentContainerView != null) {
                // The nav host container is only checked for, not kept in the binding.
                binding = MainActivityBinding(view as RelativeLayout, composeView)
                setContentView(view)
                // The observer is added only after the content is set; from then on, its onStart
                // begins a Branch session with the current intent data.
                lifecycle.addObserver(branchObserver)

                binding.composeView.setContent(SingletonComposables.content)
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Storing the new intent lets the next onStart pass its data to Branch, and the session is
        // re-initialised with the observer's callback.
        setIntent(intent)
        Branch.sessionBuilder(branchObserver.activity)
            .withCallback(branchObserver.retryAction)
            .reInit()
    }

    /** Stripe's card flow (PaymentMethodsActivityStarter) hands back the card the rider chose to the payment methods that started it. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results for Stripe's request code are used; a null at any step of the
        // chain means nothing is emitted.
        if (requestCode == PaymentMethodsActivityStarter.REQUEST_CODE && resultCode == RESULT_OK) {
            PaymentMethodsActivityStarter.Result.fromIntent(data)?.paymentMethod?.id?.let { PaymentMethodViewModel.stripePaymentMethods.tryEmit(it) }
        }
    }

    override fun onResume() {
        super.onResume()

        // A new task is created on every resume but runs only when StartupConfig.isEnabled;
        // RESUMED is dispatched either way.
        val resumeTask = ResumeTask(lifecycleScope)
        if (StartupConfig.isEnabled) {
            resumeTask.invoke()
        }

        StartupDispatcher.dispatch(StartupEvents.RESUMED)
    }
}
