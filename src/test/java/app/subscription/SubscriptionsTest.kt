package app.subscription

import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Subscriptions, opened from the drawer's subscriptions row: the area picker and the
 * plans of the picked area, buying one (paid from the rider's balance, else nothing is bought),
 * the purchase-success dialog, an active subscription's valid-for dialog and cancelling it (a failed
 * cancel keeps the dialog and the subscription).
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)
    private val phone = backend.riders[0].phone

    @After
    fun stop() = home.close()

    private fun calls(path: String) = synchronized(backend.calls) { backend.calls.filter { it.path == path } }

    @Test
    fun drawerRowShowsThePickedAreasPlansAndBuysOne() {
        backend.riders[0].balance = 50f
        val screen = home.launch()
        home.openRow("Subscriptions")

        // No area picked yet: the picker opens over the hint.
        assertTrue(screen.advanceUntil { home.route() == "subscriptionsRoute/{argumentPlaceholder}" && "Choose your area" in screen.texts() })
        assertTrue("Choose an area to see its plans." in screen.texts())
        screen.tap("Brussels")
        assertTrue(screen.advanceUntil { "Brussels monthly" in screen.texts() && "Brussels weekly" in screen.texts() })
        assertTrue(calls("user/subscriptions").any { it.params["area_id"] == "1" })

        // The area row opens the picker again; another area shows its own plans.
        screen.tap("Brussels")
        assertTrue(screen.advanceUntil { "Choose your area" in screen.texts() })
        screen.tap("Antwerp")
        assertTrue(screen.advanceUntil { "Antwerp monthly" in screen.texts() && "Brussels monthly" !in screen.texts() })

        screen.tap("Buy")
        assertTrue(screen.advanceUntil { "Your subscription is active." in screen.texts() })
        assertEquals("21", calls("user/subscriptions/purchase").single().params["subscription_id"])
        assertEquals(21, backend.subscriptions.active[phone])
        assertEquals(50f - 17.99f, backend.riders[0].balance, 0.001f)

        // After the dialog the reloaded answer shows the active subscription.
        screen.tap("OK")
        assertTrue(screen.advanceUntil { "Your subscription" in screen.texts() && "Cancel subscription" in screen.texts() })
        assertFalse("Your subscription is active." in screen.texts())
        assertTrue("Antwerp monthly" in screen.texts())
    }

    @Test
    fun withoutEnoughBalanceNothingIsBought() {
        backend.riders[0].balance = 5f
        val screen = home.launch()
        home.openRow("Subscriptions")
        assertTrue(screen.advanceUntil { "Choose your area" in screen.texts() })
        screen.tap("Brussels")
        assertTrue(screen.advanceUntil { "Brussels monthly" in screen.texts() })

        screen.tap("Buy")
        assertTrue(screen.advanceUntil { calls("user/subscriptions/purchase").isNotEmpty() })
        screen.advanceUntil { false }
        assertEquals("11", calls("user/subscriptions/purchase").single().params["subscription_id"])
        assertNull(backend.subscriptions.active[phone])
        assertEquals(5f, backend.riders[0].balance, 0f)
        assertFalse("Your subscription is active." in screen.texts())
        assertTrue("Brussels monthly" in screen.texts())
    }

    @Test
    fun activeSubscriptionShowsWhereItIsValidAndCancels() {
        backend.subscriptions.active[phone] = 12
        val screen = home.launch()
        home.openRow("Subscriptions")
        assertTrue(screen.advanceUntil { "Brussels weekly" in screen.texts() && "Cancel subscription" in screen.texts() })
        assertFalse("Buy" in screen.texts())

        screen.tap("Valid for")
        assertTrue(screen.advanceUntil { "Brussels" in screen.texts() && "Close" in screen.texts() })
        screen.tap("Close")
        assertTrue(screen.advanceUntil { "Close" !in screen.texts() })

        screen.tap("Cancel subscription")
        assertTrue(screen.advanceUntil { home.route() == "cancelSubscriptionRoute/{argumentPlaceholder}" && "Yes, cancel it" in screen.texts() })
        screen.tap("Yes, cancel it")
        // The dialog closes with its result and the screen reloads: no active subscription any more.
        assertTrue(screen.advanceUntil { home.route() == "subscriptionsRoute/{argumentPlaceholder}" && "Cancel subscription" !in screen.texts() })
        assertEquals("12", calls("user/subscriptions/cancel").single().params["subscription_id"])
        assertNull(backend.subscriptions.active[phone])
        assertTrue(screen.advanceUntil { "Ride as much as you like for one price." in screen.texts() })
    }

    @Test
    fun aFailedCancelKeepsTheDialogOpenAndTheSubscription() {
        backend.subscriptions.active[phone] = 21
        val screen = home.launch()
        home.openRow("Subscriptions")
        assertTrue(screen.advanceUntil { "Antwerp monthly" in screen.texts() && "Cancel subscription" in screen.texts() })
        screen.tap("Cancel subscription")
        assertTrue(screen.advanceUntil { "Yes, cancel it" in screen.texts() })

        // The server knows the subscription under another id: it answers 404 and nothing is cancelled.
        backend.subscriptions.active[phone] = 11
        screen.tap("Yes, cancel it")
        assertTrue(screen.advanceUntil { calls("user/subscriptions/cancel").isNotEmpty() })
        assertTrue(screen.advanceUntil { screen.enabled("Yes, cancel it") })
        assertEquals("cancelSubscriptionRoute/{argumentPlaceholder}", home.route())
        assertEquals(11, backend.subscriptions.active[phone])
    }
}
