/*
 * Drives the payment-success dialog from two entry points: charging a saved card from the payment
 * methods, and navigating to the dialog directly from the wallet with a message and a pop-to
 * route. Each test signs in through SignedInHome against a fresh BackendStandIn. It then reads
 * what OK leaves behind by looking up a back-stack entry's SavedStateHandle under
 * "PaymentSuccessNavigationResult". The value must be null before OK and equal
 * PaymentSuccessResult afterwards, on the entry the dialog returns to.
 */
package app.wallet

import androidx.lifecycle.ViewModelProvider
import app.ui3.NavigationController
import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessArgs
import tv.PaymentSuccessResult
import tv.paymentSuccessRoute

/**
 * The payment-success dialog after the web provider charged the rider's saved card from the
 * payment methods' "Pay online": its title (translated, or the args' message), and OK handing
 * PaymentSuccessNavigationResult to the entry it pops back to.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentSuccessTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    /**
     * The component's timeSource, cast to NavigationController, is what the second test uses to
     * navigate straight to the dialog.
     */
    private val navigator get() = home.component.timeSource.get() as NavigationController

    /**
     * Reads the saved state inside onActivity so the NavController is touched on the activity's
     * thread; getBackStackEntry throws when the route is not on the stack, so callers pass only
     * routes they expect there.
     */
    private fun result(route: String): Any? {
        var value: Any? = null
        home.scenario!!.onActivity { value = home.navController().getBackStackEntry(route).savedStateHandle.get<Any>("PaymentSuccessNavigationResult") }
        return value
    }

    private fun openWallet() = home.launch().also { screen ->
        home.openRow("Wallet")
        assertTrue(screen.advanceUntil { home.route() == "walletRoute/{argumentPlaceholder}" && "Auto top-up" in screen.texts() })
    }

    @Test
    fun payingOnlineWithASavedCardShowsItAndOkHandsTheResultToTheMethods() {
        val methods = "paymentMethodRoute/{argumentPlaceholder}"
        val screen = home.launch("Taxi")
        // The VehicleCardViewModel scoped to the homeRoute entry opens the payment methods; the
        // 650 passed here is the amount the charge later records.
        home.scenario!!.onActivity {
            ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[VehicleCardViewModel::class.java]
                .sessionStore.navigateToPayment("SHARING", null, 650L, null)
        }
        assertTrue(screen.advanceUntil { "Visa" in screen.texts() })
        // the last row, below the two cards and the add, Google Pay and Bancontact rows
        screen.scrollToIndex(6)
        assertTrue(screen.advanceUntil { "Pay online" in screen.texts() })
        screen.tap("Pay online")
        assertTrue(screen.advanceUntil { "Payment successful" in screen.texts() && "OK" in screen.texts() })
        // Each charge is a pair of payment-method id and amount, so this proves exactly one charge
        // of 650 on that card.
        assertEquals(listOf("pm_visa_4242" to 650L), backend.payment.charges.toList())
        // Checked before OK so the result is known to come from tapping OK, not from the charge
        // itself.
        assertNull(result(methods))

        screen.tap("OK")
        assertTrue(screen.advanceUntil { home.route() == methods && "Payment successful" !in screen.texts() })
        assertEquals(PaymentSuccessResult, result(methods))
    }

    @Test
    fun aMessageReplacesTheTitleAndOkPopsToTheGivenRoute() {
        val screen = openWallet()
        // The message replaces the default title; with the wallet route as the second argument,
        // the test expects OK to leave the app on homeRoute with the result stored there.
        navigator.navigate(paymentSuccessRoute(PaymentSuccessArgs("Your deposit is paid", "walletRoute/{argumentPlaceholder}")))
        assertTrue(screen.advanceUntil { "Your deposit is paid" in screen.texts() })
        assertTrue("Payment successful" !in screen.texts())

        screen.tap("OK")
        assertTrue(screen.advanceUntil { home.route() == "homeRoute" })
        assertEquals(PaymentSuccessResult, result("homeRoute"))
    }
}
