/*
 * Exercises the wallet reached from the drawer: the balance, top-ups paid by card, by a card
 * needing 3-D Secure and by the web provider, the payment methods row, and the auto top-up switch.
 * openWallet seeds a balance of 12.5 and waits until the loaded screen shows it before any tap.
 * Each test then either configures BackendStandIn before opening (3-D Secure cards, provider) or
 * drives the screen and checks the backend's charges, calls, intents and stored switch state.
 * Switches are found by walking the activity's view tree for Compose roots, because they carry no
 * text to tap by.
 */
package app.wallet

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import idverification.ScreenTexts
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.ui.screens.webpayment.WebPaymentArgs
import tormevan.app.ui.screens.webpayment.WebPaymentViewModel
import yoio.app.stubs.ShadowPaymentLauncherContract

/**
 * The wallet opened from the drawer's "Wallet" row: the rider's balance, a top-up of a chosen
 * amount that the card does not pay, the same with a card that needs 3-D Secure, the same
 * with the web provider (WalletWebPaymentHandler opens its page), and the auto top-up switch
 * the server keeps.
 */
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    private val phone get() = backend.riders[0].phone

    /**
     * The balance is set before launch so the wallet's first load shows "12.50"; waiting for "Auto
     * top-up" too means later taps hit the fully loaded screen.
     */
    private fun openWallet(): ScreenTexts {
        backend.riders[0].balance = 12.5f
        val screen = home.launch()
        home.openRow("Wallet")
        assertTrue(screen.advanceUntil { home.route() == "walletRoute/{argumentPlaceholder}" && "12.50" in screen.texts() && "Auto top-up" in screen.texts() })
        return screen
    }

    /** The switch nodes (toggleable) on screen. */
    private fun switches(): List<SemanticsNode> {
        // Collects the merged semantics nodes of every Compose root found under the decor view,
        // recursing through each ViewGroup.
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        home.scenario!!.onActivity { visit(it.window.decorView) }
        // Only nodes with a ToggleableState are kept, which on this screen is the auto top-up
        // switch.
        return nodes.filter { SemanticsProperties.ToggleableState in it.config }
    }

    /** Taps the auto top-up switch. */
    private fun toggle() {
        // single() throws unless exactly one switch is on screen, so an extra or missing switch
        // fails the test here.
        val node = switches().single()
        // Runs the node's OnClick action directly on the activity thread in place of a touch
        // event.
        home.scenario!!.onActivity { node.config[SemanticsActions.OnClick].action!!() }
    }

    @Test
    fun theWalletRowShowsTheBalanceAndATopUpOfTheChosenAmountEndsUnpaid() {
        val screen = openWallet()
        assertTrue(backend.calls.any { it.path == "user/wallet" })

        screen.tap("Top up")
        assertTrue(screen.advanceUntil { "20.00" in screen.texts() })
        screen.tap("20.00")
        screen.tap("Pay")

        assertTrue(screen.advanceUntil { "The card was not charged" in screen.texts() })
        // The 20.00 amount is charged as 2000 in hundredths, and the balance stays 12.5 because
        // the charge does not credit the wallet.
        assertEquals(listOf<Pair<String?, Long>>("pm_visa_4242" to 2000L), backend.payment.charges.toList())
        assertEquals(12.5f, backend.riders[0].balance)
    }

    @Test
    fun aTopUpWithAThreeDSecureCardGoesThroughTheBankAndEndsUnpaid() {
        // Listing the card here makes the backend ask for bank confirmation before the top-up
        // completes.
        backend.stripe.threeDSecureCards += "pm_visa_4242"
        val screen = openWallet()
        screen.tap("Top up")
        assertTrue(screen.advanceUntil { "20.00" in screen.texts() })
        screen.tap("20.00")
        screen.tap("Pay")

        assertTrue(screen.texts().toString(), screen.advanceUntil { "The bank confirmed it, but the card was not charged." in screen.texts() })
        // Exactly one payment intent is expected; single() throws otherwise.
        val intent = backend.stripe.intents.keys.single()
        // The launcher shadow records each client secret it handled, formed from the intent id
        // plus "_secret_standin".
        assertTrue("${intent}_secret_standin" in ShadowPaymentLauncherContract.handled)
        assertEquals(intent, backend.calls.last { it.path == "user/payment/stripe/handled" }.params["intent_id"])
        assertEquals(12.5f, backend.riders[0].balance)
    }

    @Test
    fun aTopUpWithTheWebProviderOpensItsPaymentPageAndBackReturnsToTheWallet() {
        // With the provider set to "WEB", Pay goes to a payment page instead of charging a card.
        backend.wallet.provider = "WEB"
        val screen = openWallet()
        screen.tap("Top up")
        assertTrue(screen.advanceUntil { "20.00" in screen.texts() })
        screen.tap("20.00")
        screen.tap("Pay")

        assertTrue(screen.advanceUntil { home.route() == "webPaymentRoute/{argumentPlaceholder}" && "Payment" in screen.texts() })
        // The payment request carries the 20.00 amount as the string "2000".
        assertEquals("2000", backend.calls.last { it.path == "user/payment/request" }.params["amount"])
        var args: WebPaymentArgs? = null
        home.scenario!!.onActivity {
            // The args are read from the WebPaymentViewModel of the current entry, which is the
            // web payment screen at this point.
            args = ViewModelProvider(home.navController().currentBackStackEntry!!)[WebPaymentViewModel::class.java].args
        }
        assertTrue(args!!.paymentUrl.startsWith("wp_"))

        // A system back press from the payment page should return to the loaded wallet.
        home.scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertTrue(screen.advanceUntil { home.route() == "walletRoute/{argumentPlaceholder}" && "Auto top-up" in screen.texts() })
    }

    @Test
    fun thePaymentMethodsRowOpensTheRidersMethods() {
        val screen = openWallet()
        screen.tap("Payment methods")
        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Mastercard" in screen.texts() })
    }

    @Test
    fun theAutoTopUpSwitchIsKeptByTheServer() {
        val screen = openWallet()
        // The switch must first show Off with the rule text loaded, so the first toggle starts
        // from the server's state.
        assertTrue(screen.advanceUntil {
            switches().singleOrNull()?.config?.get(SemanticsProperties.ToggleableState) == ToggleableState.Off &&
                "When your balance falls below €5.00, €20.00 is added." in screen.texts()
        })

        toggle()
        assertTrue(screen.advanceUntil { switches().singleOrNull()?.config?.get(SemanticsProperties.ToggleableState) == ToggleableState.On })
        // The backend keeps auto top-up per rider phone, so each toggle must reach it as well as
        // flip the switch.
        assertEquals(true, backend.wallet.autoTopUp[phone])

        toggle()
        assertTrue(screen.advanceUntil { switches().singleOrNull()?.config?.get(SemanticsProperties.ToggleableState) == ToggleableState.Off })
        assertEquals(false, backend.wallet.autoTopUp[phone])
    }
}
