package idverification

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderAppComponent
import app.injection.RiderApplicationBase
import app.navigation.IdVerificationRouter
import app.orders.RepositoryHolder
import app.prefs.AppInfoProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import com.ixrevan.sns.core.SNSMobileSDK
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tormevan.app.features.SecondActivity
import java.time.Duration

/**
 * J26: a signed-in rider whose ID must be verified is sent by IdVerificationRouter to the
 * "ID verification required" dialog; its confirm asks the stand-in backend for a verification token and
 * launches the verification SDK (its stand-in) with it, then the dialog closes.
 */
@RunWith(RobolectricTestRunner::class)
class IdVerificationRequiredTest {
    private val backend = BackendStandIn.start()
    private val component = ApplicationProvider.getApplicationContext<RiderApplicationBase>().generatedComponent() as RiderAppComponent
    private var scenario: ActivityScenario<SecondActivity>? = null

    @After
    fun stop() {
        scenario?.close()
        backend.shutdown()
    }

    private fun advanceUntil(condition: () -> Boolean): Boolean {
        repeat(100) {
            if (condition()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(30)
        }
        return condition()
    }

    /** The nodes of the activity's and the shown dialogs' Compose roots. */
    private fun nodes(): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        scenario!!.onActivity { activity ->
            visit(activity.window.decorView)
            ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { visit(it.window!!.decorView) }
        }
        return nodes
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun tap(text: String) {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        scenario!!.onActivity { node.config[SemanticsActions.OnClick].action!!() }
    }

    @Test
    fun riderWhoMustVerifyConfirmsAndTheSdkIsLaunchedWithTheBackendsToken() {
        val rider = backend.riders[0].apply { idVerificationRequired = true; idVerified = false }
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(rider.token) }
        SNSMobileSDK.launches.clear()
        scenario = ActivityScenario.launch(SecondActivity::class.java)
        val users = component.orderRepository.get() as RepositoryHolder
        assertTrue(advanceUntil { users.user.value != null && "Taxi" in texts() })

        scenario!!.onActivity {
            IdVerificationRouter(component.timeSource.get() as NavigationController, users).checkIdVerification { }
        }
        assertTrue(advanceUntil { "Verify your ID" in texts() })
        tap("Verify now")

        assertTrue(advanceUntil { SNSMobileSDK.launches.isNotEmpty() })
        assertEquals(backend.verificationTokens[rider.phone], SNSMobileSDK.launches.single().accessToken)
        assertTrue(backend.calls.any { it.path == "user/sumsub/token" && it.token == rider.token })
        assertTrue(advanceUntil { "Verify your ID" !in texts() })
        assertFalse("Verify your ID" in texts())
    }
}
