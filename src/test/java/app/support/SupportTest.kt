package app.support

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.injection.RiderApplicationBase
import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The support screen, opened from the drawer's support row: it shows the items the stand-in
 * gives for the home's flow (the chat row only with a chat provider, and none is set up here), and
 * its call and e-mail rows hand the number and the address to the host's dialer and mail apps.
 */
@RunWith(RobolectricTestRunner::class)
class SupportTest {
    private val backend = BackendStandIn.start()
    private val app = SignedInHome(backend)

    @After
    fun stop() = app.close()

    @Test
    fun supportRowShowsTheFlowsItemsAndCallAndEmailOpenTheHostsApps() {
        val screen = app.launch("Taxi", "Support")
        app.openRow("Support")

        assertTrue(screen.advanceUntil { app.route() == "supportRoute/{argumentPlaceholder}" && "Call us" in screen.texts() })
        val texts = screen.texts()
        assertTrue(listOf("How it works", "Questions and answers", "Write to us").all { it in texts })
        assertFalse("Chat with us" in texts)
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/support" && it.params["flow"] == "SHARING" } })

        val shadowApp = shadowOf(ApplicationProvider.getApplicationContext<RiderApplicationBase>())
        while (shadowApp.nextStartedActivity != null) Unit
        screen.tap("Call us")
        val dial = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:+3220000001"), dial.data)

        screen.tap("Write to us")
        val chooser = shadowApp.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals(listOf("support@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Feedback - " + backend.riders[0].phone, mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
