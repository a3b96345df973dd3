package app.payment

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.navigation.WebPaymentRouter
import app.ui.paymentaddcard.AddPaymentCardResult
import app.ui3.NavigationController
import app.ui3.ToastManager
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
import tormevan.app.ui.screens.webpayment.WebPaymentViewModel

/**
 * The payment routing of the sharing home's vehicle card (J88, PaymentMethodRouter): a payment
 * required with a message opens the "add a payment card" prompt (J83), whose Add card returns to home
 * with the card result and whose Close returns without; one without a message opens the payment
 * methods. A web payment (J86, WebPaymentRouter) opens its route with the page, and its back goes to
 * the route it was given.
 */
@RunWith(RobolectricTestRunner::class)
class AddCardAndWebPaymentTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    private val navigator get() = home.component.timeSource.get() as NavigationController

    /** The home's vehicle card asks for a payment, as after a reservation the server refused for one. */
    private fun paymentRequired(message: String?) {
        home.scenario!!.onActivity {
            ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[VehicleCardViewModel::class.java]
                .sessionStore.navigateToPayment("SHARING", message, null, null)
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
    fun aWebPaymentOpensItsPageAndItsBackGoesToTheGivenRoute() {
        val screen = home.launch("Taxi")
        paymentRequired(null)
        assertTrue(screen.advanceUntil { "Visa" in screen.texts() })
        home.scenario!!.onActivity {
            WebPaymentRouter(navigator, ToastManager())
                .navigateToWebPayment("https://pay.example.com/order/7?a=1+2", "7", "paymentMethodRoute/{argumentPlaceholder}", false)
        }

        assertTrue(screen.advanceUntil { home.route() == "webPaymentRoute/{argumentPlaceholder}" && "Payment" in screen.texts() })
        var args: tormevan.app.ui.screens.webpayment.WebPaymentArgs? = null
        home.scenario!!.onActivity {
            args = ViewModelProvider(home.navController().currentBackStackEntry!!)[WebPaymentViewModel::class.java].args
        }
        assertEquals("https://pay.example.com/order/7?a=1+2", args!!.paymentUrl)
        assertEquals("7", args!!.orderId)

        // the top bar's back button (the one tappable node without a text)
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        home.scenario!!.onActivity { visit(it.window.decorView) }
        val back = nodes.first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() }
        home.scenario!!.onActivity { back.config[SemanticsActions.OnClick].action!!() }

        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Visa" in screen.texts() })
    }
}
