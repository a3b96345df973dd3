package app.payment

import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel

/**
 * Adding a card and Google Pay from the payment methods: Stripe's card flow needs Stripe's
 * customer session, which can't be had without Stripe's servers, and Google Pay is never ready
 * here, so both end in the payment-error dialog and no card is added.
 */
@RunWith(RobolectricTestRunner::class)
class StripeAddCardTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    /** The home's vehicle card asks for a payment of [amount] (or none) without a message. */
    private fun paymentRequired(amount: Long?) {
        home.scenario!!.onActivity {
            ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[VehicleCardViewModel::class.java]
                .sessionStore.navigateToPayment("SHARING", null, amount, null)
        }
    }

    @Test
    fun addCardEndsInThePaymentErrorAndTheMethodsStayTheSame() {
        val screen = home.launch("Taxi")
        paymentRequired(null)
        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Add card" in screen.texts() })
        // no amount: no Google Pay
        assertFalse("Google Pay" in screen.texts())
        val before = backend.calls.size

        screen.tap("Add card")

        assertTrue(screen.advanceUntil { home.route() == "paymentErrorRoute" && "The payment failed." in screen.texts() })
        assertTrue(backend.calls.drop(before).none { it.path.startsWith("user/payment/methods/") })
        screen.tap("OK")
        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Visa" in screen.texts() })
    }

    @Test
    fun googlePayForTheAmountIsNotReadySoThePaymentFails() {
        val screen = home.launch("Taxi")
        paymentRequired(1250L)
        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Google Pay" in screen.texts() })

        screen.tap("Google Pay")

        assertTrue(screen.advanceUntil { home.route() == "paymentErrorRoute" && "The payment failed." in screen.texts() })
    }
}
