package app.wallet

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

/**
 * The corporate account form on corporateAccountRoute, opened by the payment methods'
 * "Corporate account" row: the server's fields, Save refused while the required company name is empty
 * or too short, and a save the stand-in keeps with the company's bank.
 */
@RunWith(RobolectricTestRunner::class)
class CorporateAccountTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    private val phone get() = backend.riders[0].phone

    /** The home's vehicle card asks for a payment; the rider taps the payment methods' "Corporate account". */
    private fun openForm() = home.launch("Taxi").also { screen ->
        home.scenario!!.onActivity {
            ViewModelProvider(home.navController().getBackStackEntry("homeRoute"))[VehicleCardViewModel::class.java]
                .sessionStore.navigateToPayment("SHARING", null, null, null)
        }
        assertTrue(screen.advanceUntil { "Corporate account" in screen.texts() })
        screen.tap("Corporate account")
        assertTrue(screen.advanceUntil { "Company name" in screen.texts() && "Stand-in Bank" in screen.texts() })
    }

    @Test
    fun aFilledFormIsSavedWithTheCompanysBank() {
        val screen = openForm()
        assertFalse(screen.enabled("Save"))

        screen.type("Company name", "Acme Rides")
        assertTrue(screen.advanceUntil { screen.enabled("Save") })
        screen.tap("Save")

        assertTrue(screen.advanceUntil { backend.payment.corporateAccounts[phone] != null })
        assertEquals("Stand-in Bank", backend.payment.corporateAccounts[phone]!!["bankName"])
        assertEquals("NL00STAN0000000001", backend.payment.corporateAccounts[phone]!!["accountNumber"])
        val save = backend.calls.last { it.path == "user/payment/corporate/save" }
        assertTrue(save.params["metadata"]!!.contains("companyName=Acme Rides"))
        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" })
    }

    /** A save that finds no network opens the no-internet dialog, and the form stays. */
    @Test
    fun aSaveWithoutNetworkShowsNoInternet() {
        val screen = openForm()
        screen.type("Company name", "Acme Rides")
        assertTrue(screen.advanceUntil { screen.enabled("Save") })
        backend.offline = true
        screen.tap("Save")
        assertTrue(screen.advanceUntil { "No internet connection" in screen.texts() })
        backend.offline = false
        screen.tap("OK")
        assertTrue(screen.advanceUntil { "No internet connection" !in screen.texts() && home.route() == "corporateAccountRoute/{argumentPlaceholder}" })
    }

    @Test
    fun anEmptyOrShortRequiredFieldIsRefused() {
        val screen = openForm()
        screen.type("Company name", "A")
        screen.type("VAT number", "NL123456789")
        assertFalse(screen.advanceUntil { screen.enabled("Save") })

        screen.type("Company name", "Acme")
        assertTrue(screen.advanceUntil { screen.enabled("Save") })
        screen.type("Company name", "")
        assertTrue(screen.advanceUntil { !screen.enabled("Save") })
        assertTrue(backend.calls.none { it.path == "user/payment/corporate/save" })
    }
}
