package app.payment

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.Manifest
import androidx.test.core.app.ApplicationProvider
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

/**
 * The payment methods opened from the vehicle card's payment row: the stand-in's methods for
 * the rider, selecting one (sent, and shown on the card as the selected method) and deleting one
 * by the row's swipe, also one the server no longer has.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    private val phone get() = backend.riders[0].phone

    /** Home, a vehicle's card from its typed code, then the card's payment row. */
    private fun openPaymentMethods() {
        // The camera permission is granted before launch, so the scan step isn't held up by a
        // permission request.
        shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(Manifest.permission.CAMERA)
        val screen = home.locatedAt(50.85, 4.35).launch("Scan to ride")
        screen.tap("Scan to ride")
        assertTrue(screen.advanceUntil { "Enter code" in screen.texts() })
        screen.tap("Enter code")
        assertTrue(screen.advanceUntil { "Enter the vehicle code" in screen.texts() })
        // The code is typed into the field labelled "Vehicle code" instead of being scanned.
        screen.type("Vehicle code", "SC1001")
        screen.tap("Continue")
        assertTrue(screen.advanceUntil { "Start ride" in screen.texts() })
        screen.tap("Payment method")
        // The wait is on "Mastercard", the second method, so the list has fully loaded.
        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" && "Mastercard" in screen.texts() })
    }

    /** Back on home, the vehicle card's payment row shows [name]. */
    private fun cardShows(name: String) =
        home.screen.advanceUntil { home.route() == "homeRoute" && "Start ride" in home.screen.texts() && name in home.screen.texts() }

    /** Runs the custom accessibility action [label] of the row showing [text] (the swipe to delete). */
    private fun rowAction(text: String, label: String) {
        // Walks every compose root in the activity's view tree and collects its merged semantics
        // nodes. The swipe action is reached through these nodes rather than through a gesture.
        val nodes = mutableListOf<SemanticsNode>()
        fun visit(view: View) {
            if (view is RootForTest) nodes += view.semanticsOwner.getAllSemanticsNodes(true)
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        home.scenario!!.onActivity { visit(it.window.decorView) }
        // This takes the first node whose text equals [text] exactly and that also carries custom
        // actions. That is the swipeable row, not a plain label.
        val node = nodes.first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.CustomActions in n.config }
        // The action runs on the activity thread, like the other UI work here.
        home.scenario!!.onActivity { node.config[SemanticsActions.CustomActions].first { it.label == label }.action() }
    }

    @Test
    fun theRidersMethodsShowAndATappedOneBecomesHomesSelectedMethod() {
        openPaymentMethods()
        val screen = home.screen
        assertTrue(listOf("Payment methods", "Visa", "•••• 4242", "•••• 4444").all { it in screen.texts() })
        // The methods request carries customerId SHARING, the flow name the vehicle card passed
        // on.
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/payment/methods" && it.params["customerId"] == "SHARING" } })

        screen.tap("Mastercard")

        assertTrue(cardShows("Mastercard"))
        assertEquals("pm_mc_4444", backend.payment.selected[phone])
    }

    @Test
    fun aMethodTheServerDoesNotKnowLeavesTheSelectionAsItWas() {
        openPaymentMethods()
        backend.payment.methodsOf(phone).removeAll { it["id"] == "pm_mc_4444" }

        home.screen.tap("Mastercard")

        assertTrue(cardShows("Visa"))
        // No selection was stored, while the card still shows Visa.
        assertEquals(null, backend.payment.selected[phone])
    }

    @Test
    fun aSwipedMethodIsDeletedAndLeavesTheList() {
        openPaymentMethods()

        rowAction("Visa", "Delete")

        assertTrue(home.screen.advanceUntil { "Visa" !in home.screen.texts() })
        assertEquals(listOf("pm_mc_4444"), backend.payment.methodsOf(phone).map { it["id"] })
        // The delete request names the Visa method by enrollment_id.
        assertTrue(synchronized(backend.calls) { backend.calls.any { it.path == "user/payment/methods/delete" && it.params["enrollment_id"] == "pm_visa_4242" } })
        // A successful delete keeps the rider on the methods screen, with the other method still
        // listed.
        assertEquals("paymentMethodRoute/{argumentPlaceholder}", home.route())
        assertTrue("Mastercard" in home.screen.texts())
    }

    @Test
    fun deletingAMethodTheServerNoLongerHasReturnsHomeWithTheSelectedMethod() {
        openPaymentMethods()
        backend.payment.methodsOf(phone).removeAll { it["id"] == "pm_visa_4242" }

        rowAction("Visa", "Delete")

        assertTrue(cardShows("Mastercard"))
        assertFalse(backend.payment.methodsOf(phone).isEmpty())
    }
}
