package app.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.stripe.android.CustomerSession
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import com.stripe.android.PaymentConfiguration
import com.stripe.android.model.PaymentMethod
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.view.PaymentMethodsActivity
import com.stripe.android.view.PaymentMethodsActivityStarter
import app.navigation.StripeIdealDependencies
import app.navigation.StripePayWithIdealCoroutine
import app.orders.RepositoryHolder
import app.stripe.PaymentResultCallback
import backend.BackendStandIn
import idverification.SignedInHome
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.coroutines.PaymentRepository
import requests.RequestLauncher
import tormevan.app.data.payment.PaymentIntentResponse
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.paymentmethod.PaymentMethodViewModel
import yoio.app.stubs.ShadowPaymentLauncherContract

/**
 * Stripe on the payment methods: a card Stripe's card flow hands back (the "Add card" row) is charged the balance
 * (a card whose bank asks for 3-D Secure goes through Stripe's next action and the server's
 * handled-intent answer), the cost of saving a card shown first and the Bancontact / iDEAL use cases
 * (the payment methods' Bancontact row; no screen starts iDEAL). No card is charged here.
 */
@RunWith(RobolectricTestRunner::class)
class StripeChargeTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)
    /**
     * This is the route pattern as the nav controller reports it, used both for route checks and
     * for finding the back-stack entry.
     */
    private val methodsRoute = "paymentMethodRoute/{argumentPlaceholder}"

    init {
        // A Stripe session, which the app's card flow needs (its key comes from Stripe's servers, out of reach here).
        val context = ApplicationProvider.getApplicationContext<Context>()
        // PaymentConfiguration and CustomerSession are process-wide, so stop() ends the session
        // before the next test sets it up again.
        PaymentConfiguration.init(context, "pk_test_standin")
        CustomerSession.initCustomerSession(context, object : EphemeralKeyProvider {
            // The key provider never calls its listener, so no ephemeral key is ever produced. The
            // session only lets the app's card flow start.
            override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) = Unit
        }, false)
    }

    @After
    fun stop() {
        // The static session ends first, so nothing from this test's session reaches the next one.
        CustomerSession.endCustomerSession()
        home.close()
    }

    /** The home's vehicle card asks for a payment of [amount]; the payment methods open. */
    private fun openPaymentMethods(amount: Long?) = home.launch("Taxi").also { screen ->
        home.scenario!!.onActivity {
            // Calls navigateToPayment with no message, so the payment methods open rather than the
            // add-card prompt.
            ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[VehicleCardViewModel::class.java]
                .sessionStore.navigateToPayment("SHARING", null, amount, null)
        }
        assertTrue(screen.advanceUntil { home.route() == methodsRoute && "Visa" in screen.texts() })
    }

    /** Runs [block] on the payment methods' view model. */
    private fun onMethods(block: (PaymentMethodViewModel) -> Unit) = home.scenario!!.onActivity {
        // The view model is looked up by the methods route's back-stack entry, so it works even
        // while another route is on top.
        block(ViewModelProvider(home.navController().getBackStackEntry(methodsRoute))[PaymentMethodViewModel::class.java])
    }

    /** The rider adds a card: Stripe's card flow (a Stripe session here) opens and hands back the card [id]. */
    private fun addCardInStripe(screen: idverification.ScreenTexts, id: String) {
        screen.tap("Add card")
        var started: Intent? = null
        // Each poll drains the shadow's queue of activities started for a result, stopping at the
        // first null, and keeps the PaymentMethodsActivity intent if one appears. receiveResult
        // below needs that exact intent.
        assertTrue(screen.advanceUntil {
            home.scenario!!.onActivity { activity ->
                generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.firstOrNull { it.component?.className == PaymentMethodsActivity::class.java.name }?.let { started = it }
            }
            started != null
        })
        val card = PaymentMethod(id = id, created = null, liveMode = false, code = "card", type = PaymentMethod.Type.Card)
        home.scenario!!.onActivity {
            // Delivers RESULT_OK with Stripe's result bundle, as if the rider had chosen this card
            // in Stripe's screen.
            shadowOf(it).receiveResult(started, Activity.RESULT_OK, Intent().putExtras(PaymentMethodsActivityStarter.Result(card).toBundle()))
        }
    }

    @Test
    fun aThreeDSecureCardGoesThroughTheBankAndTheServerSaysItWasNotCharged() {
        backend.stripe.threeDSecureCards += "pm_mc_4444"
        val screen = openPaymentMethods(1250L)
        addCardInStripe(screen, "pm_mc_4444")

        assertTrue(screen.advanceUntil { home.route()?.startsWith("apiErrorRoute") == true && "The bank confirmed it, but the card was not charged." in screen.texts() })
        val charge = backend.calls.last { it.path == "user/payment/stripe/charge" }
        assertEquals("pm_mc_4444", charge.params["payment_method_id"])
        // The amount is sent as the string "1250", the same amount passed to openPaymentMethods.
        assertEquals("1250", charge.params["amount"])
        // Exactly one payment intent was created, and its id ties together the launcher's record
        // and the handled call.
        val intent = backend.stripe.intents.keys.single()
        assertTrue("${intent}_secret_standin" in ShadowPaymentLauncherContract.handled)
        assertEquals(intent, backend.calls.last { it.path == "user/payment/stripe/handled" }.params["intent_id"])
        // After the flow the view model's pending add-card action is empty again.
        onMethods { assertEquals("", it.addPaymentMethodAction) }
    }

    @Test
    fun aCardWithoutThreeDSecureIsNotChargedAndTheMethodsReload() {
        val screen = openPaymentMethods(990L)
        val before = backend.calls.size
        addCardInStripe(screen, "pm_visa_4242")

        // A fresh user/payment/methods call after the card came back is the reload that marks the
        // flow's end.
        assertTrue(screen.advanceUntil { backend.calls.drop(before).any { it.path == "user/payment/methods" } })
        assertEquals(listOf("pm_visa_4242" to 990L), backend.payment.charges.toList())
        assertTrue(backend.calls.none { it.path == "user/payment/stripe/handled" })
        assertEquals(methodsRoute, home.route())
        onMethods { assertEquals("", it.addPaymentMethodAction) }
    }

    @Test
    fun withNoBalanceToPayStripesCardIsNotCharged() {
        val screen = openPaymentMethods(null)
        addCardInStripe(screen, "pm_visa_4242")
        // A condition that never holds lets the whole wait pass, so any late charge would already
        // be recorded.
        screen.advanceUntil { false }

        assertTrue(backend.calls.none { it.path == "user/payment/stripe/charge" })
        onMethods { assertEquals("", it.addPaymentMethodAction) }
    }

    @Test
    fun aCardWhoseSavingCostsShowsTheCostFirstAndAcceptingReloadsTheMethods() {
        // A save cost makes the app show the cost screen before doing anything else with the card.
        backend.payment.saveCardCost = "0.50" to "EUR"
        val screen = openPaymentMethods(null)

        addCardInStripe(screen, "pm_visa_4242")

        assertTrue(screen.advanceUntil { home.route() == "saveCardCostRoute/{argumentPlaceholder}" && "Saving this card costs 0.50 EUR" in screen.texts() })
        // Nothing is charged while the cost screen waits for the rider.
        assertTrue(backend.calls.none { it.path == "user/payment/stripe/charge" })
        val before = backend.calls.size
        screen.tap("Accept")
        // Accepting returns to the methods screen and reloads the list.
        assertTrue(screen.advanceUntil { home.route() == methodsRoute && backend.calls.drop(before).any { it.path == "user/payment/methods" } })
    }

    @Test
    fun bancontactAsksForAnIntentOfItsTypeAndIdealsUseCaseForOneOfItsOwn() {
        val screen = openPaymentMethods(800L)

        screen.tap("Bancontact")

        assertTrue(screen.advanceUntil { backend.calls.any { it.path == "user/payment/stripe/intent" } })
        // Stripe confirms the intent through the bank's page; the app then asks the server, whose "not paid" shows.
        assertTrue(screen.advanceUntil { backend.calls.any { it.path == "user/payment/stripe/handled" } && home.route() == "apiErrorRoute/{argumentPlaceholder}" })
        // No screen starts iDEAL, so the use case is built from the home's own repositories and
        // called directly, with 700 as its amount.
        val deps = StripeIdealDependencies(RequestLauncher(), home.component.rideRepository.get() as PaymentRepository, home.component.orderRepository.get() as RepositoryHolder)
        val ideal = runBlocking { StripePayWithIdealCoroutine(deps, 700)() } as PaymentIntentResponse
        val intents = backend.calls.filter { it.path == "user/payment/stripe/intent" }.map { it.params["payment_method_type"] to it.params["amount"] }
        // Both intent requests are recorded in order, each with its own payment method type and
        // amount.
        assertEquals(listOf("BANCONTACT" to "800", "IDEAL" to "700"), intents)
        assertTrue(ideal.clientSecret.startsWith("pi_standin_"))
    }

    @Test
    fun aCheckTheBankFailedEndsInTheErrorNotInThePaymentsSuccess() {
        val outcomes = mutableListOf<String>()
        // The callback is called directly with a Failed result, and exactly one outcome, the error
        // callback, must follow.
        PaymentResultCallback(null, { _: Any? -> outcomes += "error" }, { outcomes += "done" }, { outcomes += "canceled" }, mutableStateOf("pi_1_secret_standin"))
            .onPaymentResult(PaymentResult.Failed(IllegalStateException("declined")))
        assertEquals(listOf("error"), outcomes)
    }
}
