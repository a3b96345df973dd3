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
import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.data.vehicle.SelectedPaymentMethod
import tormevan.app.ui.screens.home.sharing.SharingHomeViewModel

/**
 * The payment methods (J78) opened from the sharing home's payment row: the stand-in's methods for
 * the rider, selecting one (J79: sent, and handed to home as its selected method) and deleting one
 * by the row's swipe (J80), also one the server no longer has.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    private val phone get() = backend.riders[0].phone

    /** Home, then the sharing home's payment row (its view model's onPaymentMethodClick). */
    private fun openPaymentMethods() {
        val screen = home.launch("Taxi")
        home.scenario!!.onActivity {
            ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[SharingHomeViewModel::class.java].onPaymentMethodClick()
        }
        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Mastercard" in screen.texts() })
    }

    private fun homeResult(): SelectedPaymentMethod? {
        var result: SelectedPaymentMethod? = null
        home.scenario!!.onActivity {
            result = home.navController().getBackStackEntry("homeRoute").savedStateHandle["SelectedPaymentMethodResult"]
        }
        return result
    }

    /** Runs the custom accessibility action [label] of the row showing [text] (the swipe to delete). */
    private fun rowAction(text: String, label: String) {
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        home.scenario!!.onActivity { visit(it.window.decorView) }
        val node = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.CustomActions in n.config }
        home.scenario!!.onActivity { node.config[SemanticsActions.CustomActions].first { it.label == label }.action() }
    }

    @Test
    fun theRidersMethodsShowAndATappedOneBecomesHomesSelectedMethod() {
        openPaymentMethods()
        val screen = home.screen
        assertTrue(listOf("Payment methods", "Visa", "•••• 4242", "•••• 4444").all { it in screen.texts() })
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/payment/methods" && it.params["customerId"] == "SHARING" } })

        screen.tap("Mastercard")

        assertTrue(screen.advanceUntil { home.route() == "homeRoute" })
        assertEquals("pm_mc_4444", backend.payment.selected[phone])
        assertEquals("Mastercard", homeResult()?.name)
    }

    @Test
    fun aMethodTheServerDoesNotKnowLeavesTheSelectionAsItWas() {
        openPaymentMethods()
        backend.payment.methodsOf(phone).removeAll { it["id"] == "pm_mc_4444" }

        home.screen.tap("Mastercard")

        assertTrue(home.screen.advanceUntil { home.route() == "homeRoute" })
        assertEquals(null, backend.payment.selected[phone])
        assertEquals("Visa", homeResult()?.name)
    }

    @Test
    fun aSwipedMethodIsDeletedAndLeavesTheList() {
        openPaymentMethods()

        rowAction("Visa", "Delete")

        assertTrue(home.screen.advanceUntil { "Visa" !in home.screen.texts() })
        assertEquals(listOf("pm_mc_4444"), backend.payment.methodsOf(phone).map { it["id"] })
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/payment/methods/delete" && it.params["enrollment_id"] == "pm_visa_4242" } })
        assertEquals("paymentMethodRoute/{argumentPlaceholder}", home.route())
        assertTrue("Mastercard" in home.screen.texts())
    }

    @Test
    fun deletingAMethodTheServerNoLongerHasReturnsHomeWithTheSelectedMethod() {
        openPaymentMethods()
        backend.payment.methodsOf(phone).removeAll { it["id"] == "pm_visa_4242" }

        rowAction("Visa", "Delete")

        assertTrue(home.screen.advanceUntil { home.route() == "homeRoute" })
        assertEquals("Mastercard", homeResult()?.name)
        assertFalse(backend.payment.methodsOf(phone).isEmpty())
    }
}
