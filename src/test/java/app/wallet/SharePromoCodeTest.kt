/*
 * Checks that the drawer's "Get free rides" row shows the rider's promo code, loaded through
 * user/promo-code, and that sharing it starts a chooser whose wrapped intent carries the share
 * sentence.
 */
package app.wallet

import android.content.Intent
import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing the rider's promo code from the drawer's "Get free rides" button. */
@RunWith(RobolectricTestRunner::class)
class SharePromoCodeTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    @Test
    fun getFreeRidesShowsTheRidersCodeAndSharesItsText() {
        val screen = home.launch()
        home.openRow("Get free rides")
        // The expected code is "RIDE" plus the last four digits of the rider's phone; for "+1 555
        // 0100" the digits end in 0100, giving "RIDE0100".
        val code = "RIDE" + backend.riders[0].phone.filter(Char::isDigit).takeLast(4)
        assertTrue(screen.advanceUntil { home.route() == "sharePromoCodeRoute" && code in screen.texts() })
        assertTrue(backend.calls.any { it.path == "user/promo-code" })

        screen.tap("Share code")
        var started: Intent? = null
        // The started intent is taken from the activity's shadow inside onActivity;
        // nextStartedActivity consumes it, so it can be read only once.
        home.scenario!!.onActivity { started = shadowOf(it).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        val sent = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Ride with me: use code $code for a free ride.", sent.getStringExtra(Intent.EXTRA_TEXT))
    }
}
