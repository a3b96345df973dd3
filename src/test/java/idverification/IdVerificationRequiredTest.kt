/*
 * Runs one ID-verification flow on Robolectric from a rider's saved token to the verification SDK
 * launch. The fields start a BackendStandIn and fetch the app's RiderAppComponent. The test saves
 * a token, launches SecondActivity and calls IdVerificationRouter directly, then checks the
 * dialog, the recorded SDK launch and the backend call. ScreenTexts advances the main looper and
 * reads the Compose texts. stop closes the activity before shutting the backend down.
 */
package idverification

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
import tormevan.app.features.SecondActivity

/**
 * A signed-in rider whose ID must be verified is sent by IdVerificationRouter to the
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

    @Test
    fun riderWhoMustVerifyConfirmsAndTheSdkIsLaunchedWithTheBackendsToken() {
        // Rider 0 is marked as required and unverified before launch, so the user loaded at start
        // already carries those flags.
        val rider = backend.riders[0].apply { idVerificationRequired = true; idVerified = false }
        runBlocking { (component.preferences.get() as AppInfoProvider).saveAccessToken(rider.token) }
        // SNSMobileSDK.launches outlives a single test, so it is emptied first; the later single()
        // would fail if an earlier launch were still recorded.
        SNSMobileSDK.launches.clear()
        yoio.app.animationsOff()
        scenario = ActivityScenario.launch(SecondActivity::class.java)
        val screen = ScreenTexts(scenario!!)
        val users = component.orderRepository.get() as RepositoryHolder
        // The router is given users, so it is built only once the user is loaded and home shows
        // Taxi.
        assertTrue(screen.advanceUntil { users.user.value != null && "Taxi" in screen.texts() })

        scenario!!.onActivity {
            IdVerificationRouter(component.timeSource.get() as NavigationController, users).checkIdVerification { }
        }
        assertTrue(screen.advanceUntil { "Verify your ID" in screen.texts() })
        screen.tap("Verify now")

        assertTrue(screen.advanceUntil { SNSMobileSDK.launches.isNotEmpty() })
        // single() also checks that exactly one launch happened, and its token must be the one the
        // backend issued for this rider's phone.
        assertEquals(backend.verificationTokens[rider.phone], SNSMobileSDK.launches.single().accessToken)
        assertTrue(backend.calls.any { it.path == "user/sumsub/token" && it.token == rider.token })
        // Once the SDK has launched, the dialog's text must leave the screen.
        assertTrue(screen.advanceUntil { "Verify your ID" !in screen.texts() })
        assertFalse("Verify your ID" in screen.texts())
    }
}
