package app.home

import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel

/**
 * The home view model's side flows: home fetches the user once more, and while the account is
 * inactive or pending it fetches it again every few seconds (the route job), staying on home; a card
 * added from home (the "add a payment card" prompt's result) opens the payment methods for its flow.
 */
@RunWith(RobolectricTestRunner::class)
class HomeUserAndCardResultTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    private fun userFetches() = synchronized(backend.calls) { backend.calls.count { it.path == "user/info" } }

    /** Waits (up to 10 s of the app's clock) for one more user fetch than [before]. */
    private fun anotherFetchAfter(before: Int) = home.screen.advanceUntil { userFetches() > before }

    @Test
    fun aPendingRiderIsFetchedAgainOnHomeUntilTheAccountIsActive() {
        backend.riders[0].pending = true
        home.launch("Taxi")

        assertTrue(anotherFetchAfter(userFetches()))
        assertTrue(anotherFetchAfter(userFetches()))
        assertTrue(anotherFetchAfter(userFetches()))
        assertEquals("homeRoute", home.route())

        backend.riders[0].pending = false
        // the round under way fetches once more and finds the account active: no further rounds
        assertTrue(anotherFetchAfter(userFetches()))
        val fetched = userFetches()
        assertFalse(anotherFetchAfter(fetched))
        assertEquals("homeRoute", home.route())
    }

    @Test
    fun anInactiveRiderIsFetchedAgainOnHome() {
        backend.riders[0].active = false
        home.launch("Taxi")

        assertTrue(anotherFetchAfter(userFetches()))
        assertTrue(anotherFetchAfter(userFetches()))
        assertEquals("homeRoute", home.route())
    }

    @Test
    fun anActiveRiderIsNotFetchedAgain() {
        home.launch("Taxi")
        // home's own fetches at the start (the user, the refresh) are done by then
        home.screen.advanceUntil { false }

        assertFalse(anotherFetchAfter(userFetches()))
    }

    @Test
    fun aCardAddedFromHomeOpensThePaymentMethodsOfItsFlow() {
        val screen = home.launch("Taxi")
        // the vehicle card asks for a payment with a message: the "add a payment card" prompt opens
        home.scenario!!.onActivity {
            ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[VehicleCardViewModel::class.java]
                .sessionStore.navigateToPayment("SHARING", "Add a card before you ride.", null, null)
        }
        assertTrue(screen.advanceUntil { "Add card" in screen.texts() })

        screen.tap("Add card")

        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Visa" in screen.texts() })
        var origin: String? = null
        var canAddCard = false
        var returnAfterPayment = false
        var jumps = true
        home.scenario!!.onActivity {
            ViewModelProvider(home.navController().currentBackStackEntry!!)[PaymentMethodViewModel::class.java].args.let {
                origin = it.origin
                canAddCard = it.canAddCard
                returnAfterPayment = it.returnAfterPayment
                jumps = it.mustJumpToCleanOrderOnSuccess
            }
        }
        assertEquals("SHARING", origin)
        assertTrue(canAddCard && returnAfterPayment && !jumps)
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/payment/methods" && it.params["customerId"] == "SHARING" } })
    }
}
