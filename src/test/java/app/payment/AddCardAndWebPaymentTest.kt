package app.payment

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.ui.paymentaddcard.AddPaymentCardResult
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
import org.robolectric.shadows.ShadowToast
import tormevan.app.ui.screens.home.sharing.VehicleCardViewModel
import tormevan.app.ui.screens.webpayment.WebPaymentViewModel

/**
 * The payment routing of the sharing home's vehicle card (PaymentMethodRouter): a payment
 * required with a message opens the "add a payment card" prompt, whose Add card returns to home
 * with the card result and whose Close returns without; one without a message opens the payment
 * methods. Paying online (the payment methods' "Pay online": ChargeOrOpenPaymentUrlAction,
 * WebPaymentRouter) opens the provider's page, whose back returns to the methods; with no browser
 * for a page the provider opens there, a toast says so.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardAndWebPaymentTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    /** The home's vehicle card asks for a payment, as after a reservation the server refused for one. */
    private fun paymentRequired(message: String?, amount: Long? = null) {
        home.scenario!!.onActivity {
            ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[VehicleCardViewModel::class.java]
                .sessionStore.navigateToPayment("SHARING", message, amount, null)
        }
    }

    @Test
    fun aPaymentRequiredWithAMessageOpensTheAddCardPromptAndAddCardReturnsItsResultToHome() {
        val screen = home.launch("Taxi")
        paymentRequired("Add a card before you ride.")

        assertTrue(screen.advanceUntil { "Add a card before you ride." in screen.texts() })
        assertTrue(home.route() == "addPaymentCardRoute/{argumentPlaceholder}")
        assertTrue("Add card" in screen.texts() && "Close" in screen.texts())
        assertFalse("Add a card to pay for your rides." in screen.texts())
        // home reads (and clears) the result as it arrives; this records what arrived
        val received = mutableListOf<Any>()
        home.scenario!!.onActivity {
            home.navController().getBackStackEntry("homeRoute").savedStateHandle
                .getLiveData<Any?>("AddPaymentCardNavigationResult").observeForever { if (it != null) received += it }
        }
        screen.tap("Add card")

        // home then opens the payment methods (HomeUserAndCardResultTest)
        assertTrue(screen.advanceUntil { received.isNotEmpty() })
        assertEquals(listOf(AddPaymentCardResult("SHARING")), received)
    }

    @Test
    fun closingTheAddCardPromptReturnsHomeWithoutAResult() {
        val screen = home.launch("Taxi")
        paymentRequired("Add a card before you ride.")
        assertTrue(screen.advanceUntil { "Close" in screen.texts() })
        val received = mutableListOf<Any>()
        home.scenario!!.onActivity {
            home.navController().getBackStackEntry("homeRoute").savedStateHandle
                .getLiveData<Any?>("AddPaymentCardNavigationResult").observeForever { if (it != null) received += it }
        }

        screen.tap("Close")

        assertTrue(screen.advanceUntil { home.route() == "homeRoute" })
        assertEquals(emptyList<Any>(), received)
    }

    @Test
    fun aPaymentRequiredWithoutAMessageOpensThePaymentMethods() {
        val screen = home.launch("Taxi")
        paymentRequired(null)

        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Visa" in screen.texts() })
    }

    @Test
    fun aRiderWithoutACardPaysOnlineOnTheProvidersPageAndItsBackReturnsToTheMethods() {
        val screen = methodsWithoutACard()
        screen.tap("Pay online")

        assertTrue(screen.advanceUntil { home.route() == "webPaymentRoute/{argumentPlaceholder}" && "Payment" in screen.texts() })
        var args: tormevan.app.ui.screens.webpayment.WebPaymentArgs? = null
        home.scenario!!.onActivity {
            args = ViewModelProvider(home.navController().currentBackStackEntry!!)[WebPaymentViewModel::class.java].args
        }
        assertTrue(args!!.paymentUrl.startsWith("https://pay.standin.example/pay/wp_") && args!!.paymentUrl.endsWith("?amount=650"))
        assertEquals("SHARING", args!!.orderId)

        // the top bar's back button (the one tappable node without a text)
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        home.scenario!!.onActivity { visit(it.window.decorView) }
        val back = nodes.first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() }
        home.scenario!!.onActivity { back.config[SemanticsActions.OnClick].action!!() }

        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Pay online" in screen.texts() })
        assertTrue(backend.payment.charges.isEmpty())
    }

    @Test
    fun withNoBrowserForTheProvidersPageAToastSaysSo() {
        backend.payment.webPaymentInBrowser = true
        val screen = methodsWithoutACard()
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).checkActivities(true)
        screen.tap("Pay online")

        assertTrue(screen.advanceUntil { ShadowToast.getTextOfLatestToast() == "No web browser found, install or enable it." })
    }

    /** A rider without a card is asked to pay 650: the payment methods show "Pay online". */
    private fun methodsWithoutACard() = home.launch("Taxi").also { screen ->
        backend.payment.methodsOf(backend.riders[0].phone).clear()
        paymentRequired(null, 650L)
        assertTrue(screen.advanceUntil { "Pay online" in screen.texts() })
    }
}
