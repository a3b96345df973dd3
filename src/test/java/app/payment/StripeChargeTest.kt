package app.payment

import androidx.lifecycle.ViewModelProvider
import app.api.EventAPI
import app.navigation.StripeIdealDependencies
import app.navigation.StripePayWithBancontactCoroutine
import app.navigation.StripePayWithBancontactPaymentCoroutine
import app.navigation.StripePayWithIdealCoroutine
import app.orders.RepositoryHolder
import app.stripe.StripeManager
import backend.BackendStandIn
import idverification.SignedInHome
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import payment.coroutines.PaymentRepository
import requests.RequestLauncher
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel
import yoio.app.stubs.ShadowPaymentLauncherContract

/**
 * Stripe on the payment methods: a card Stripe's card flow hands back is charged the balance
 * (J84; a card whose bank asks for 3-D Secure goes through Stripe's next action and the server's
 * handled-intent answer), the cost of saving a card (J87) and the Bancontact / iDEAL use cases
 * (J85, which no screen in the tree starts). No card is charged here.
 */
@RunWith(RobolectricTestRunner::class)
class StripeChargeTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)
    private val methodsRoute = "paymentMethodRoute/{argumentPlaceholder}"

    @After
    fun stop() = home.close()

    /** The home's vehicle card asks for a payment of [amount]; the payment methods open. */
    private fun openPaymentMethods(amount: Long?) = home.launch("Taxi").also { screen ->
        home.scenario!!.onActivity {
            ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[VehicleCardViewModel::class.java]
                .sessionStore.navigateToPayment("SHARING", null, amount, null)
        }
        assertTrue(screen.advanceUntil { home.route() == methodsRoute && "Visa" in screen.texts() })
    }

    /** Runs [block] on the payment methods' view model, as Stripe's card flow would. */
    private fun onMethods(block: (PaymentMethodViewModel) -> Unit) = home.scenario!!.onActivity {
        block(ViewModelProvider(home.navController().getBackStackEntry(methodsRoute))[PaymentMethodViewModel::class.java])
    }

    /** The rider adds a card for the balance; Stripe's card flow can't run here (payment-error dialog). */
    private fun startAddingACard(screen: idverification.ScreenTexts) {
        screen.tap("Add card")
        assertTrue(screen.advanceUntil { home.route() == "paymentErrorRoute" })
        screen.tap("OK")
        assertTrue(screen.advanceUntil { home.route() == methodsRoute })
    }

    @Test
    fun aThreeDSecureCardGoesThroughTheBankAndTheServerSaysItWasNotCharged() {
        backend.stripe.threeDSecureCards += "pm_mc_4444"
        val screen = openPaymentMethods(1250L)
        startAddingACard(screen)

        onMethods { it.stripeCharge("pm_mc_4444") }

        assertTrue(screen.advanceUntil { home.route()?.startsWith("apiErrorRoute") == true && "The bank confirmed it, but the card was not charged." in screen.texts() })
        val charge = backend.calls.last { it.path == "user/payment/stripe/charge" }
        assertEquals("pm_mc_4444", charge.params["payment_method_id"])
        assertEquals("1250", charge.params["amount"])
        val intent = backend.stripe.intents.keys.single()
        assertTrue("${intent}_secret_standin" in ShadowPaymentLauncherContract.handled)
        assertEquals(intent, backend.calls.last { it.path == "user/payment/stripe/handled" }.params["intent_id"])
        onMethods { assertEquals("", it.addPaymentMethodAction) }
    }

    @Test
    fun aCardWithoutThreeDSecureIsNotChargedAndTheMethodsReload() {
        val screen = openPaymentMethods(990L)
        startAddingACard(screen)
        val before = backend.calls.size

        onMethods { it.stripeCharge("pm_visa_4242") }

        assertTrue(screen.advanceUntil { backend.calls.drop(before).any { it.path == "user/payment/methods" } })
        assertEquals(listOf("pm_visa_4242" to 990L), backend.payment.charges.toList())
        assertTrue(backend.calls.none { it.path == "user/payment/stripe/handled" })
        assertEquals(methodsRoute, home.route())
        onMethods { assertEquals("", it.addPaymentMethodAction) }
    }

    @Test
    fun withNoBalanceToPayStripesCardIsNotCharged() {
        val screen = openPaymentMethods(null)
        startAddingACard(screen)

        onMethods { it.stripeCharge("pm_visa_4242") }
        screen.advanceUntil { false }

        assertTrue(backend.calls.none { it.path == "user/payment/stripe/charge" })
        onMethods { assertEquals("", it.addPaymentMethodAction) }
    }

    @Test
    fun acceptingTheCostOfSavingACardReloadsTheMethods() {
        val screen = openPaymentMethods(null)

        onMethods { it.stripeNavigateToSaveCardCost("pm_visa_4242") }

        assertTrue(screen.advanceUntil { home.route() == "saveCardCostRoute/{argumentPlaceholder}" && "Saving a card has a cost" in screen.texts() })
        val before = backend.calls.size
        screen.tap("Accept")
        assertTrue(screen.advanceUntil { home.route() == methodsRoute && backend.calls.drop(before).any { it.path == "user/payment/methods" } })
    }

    @Test
    fun idealAndBancontactAskForAnIntentOfTheirTypeAndConfirmItWithStripe() {
        openPaymentMethods(null)
        val deps = StripeIdealDependencies(RequestLauncher(), home.component.rideRepository.get() as PaymentRepository, home.component.orderRepository.get() as RepositoryHolder)
        val manager = StripeManager(EventAPI(), RequestLauncher(), deps.paymentRepository)

        val ideal = runBlocking { StripePayWithIdealCoroutine(deps, 700)() } as PaymentIntentResponse
        val bancontact = runBlocking { StripePayWithBancontactCoroutine(deps, 800)() } as PaymentIntentResponse
        runBlocking { StripePayWithBancontactPaymentCoroutine(deps, manager)(bancontact) }

        val intents = backend.calls.filter { it.path == "user/payment/stripe/intent" }.map { it.params["payment_method_type"] to it.params["amount"] }
        assertEquals(listOf("IDEAL" to "700", "BANCONTACT" to "800"), intents)
        assertFalse(ideal.clientSecret == bancontact.clientSecret)
        val event = runBlocking { manager.events.receive() } as StripeManager.StripeManagerIntent.ConfirmPaymentIntent
        assertEquals(bancontact.clientSecret, event.params.clientSecret)
    }
}
