package app.wallet

import app.ui3.NavigationController
import backend.BackendStandIn
import idverification.SignedInHome
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tormevan.app.ui.screens.wallet.WalletArgs
import wallet.WalletNavigation

/**
 * The wallet's result handlers: a rider in debt who opens the wallet pays the debt with the
 * card (the stand-in does not charge it) or, without a card, is sent to the payment methods; a
 * wallet asked to add a card first opens the add-card dialog, and its result comes back to the wallet.
 */
@RunWith(RobolectricTestRunner::class)
class WalletDebtTest {
    private val backend = BackendStandIn.start()
    private val home = SignedInHome(backend)

    @After
    fun stop() = home.close()

    private val phone get() = backend.riders[0].phone

    @Test
    fun aRiderInDebtOpeningTheWalletPaysTheDebtWithTheCard() {
        backend.riders[0].balance = -5f
        backend.riders[0].points = 500
        val screen = home.launch()
        home.openRow("Wallet")

        assertTrue(screen.advanceUntil { "The card was not charged" in screen.texts() })
        assertEquals(listOf<Pair<String?, Long>>("pm_visa_4242" to 500L), backend.payment.charges.toList())
        assertEquals(-5f, backend.riders[0].balance)
    }

    @Test
    fun aRiderInDebtWithoutACardIsSentToThePaymentMethods() {
        backend.riders[0].balance = -5f
        backend.riders[0].points = 500
        backend.payment.methodsOf(phone).clear()
        val screen = home.launch()
        home.openRow("Wallet")

        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" })
        assertTrue(backend.payment.charges.isEmpty())
    }

    @Test
    fun aRiderWithoutDebtIsNotCharged() {
        backend.riders[0].balance = 3f
        backend.riders[0].points = 500
        val screen = home.launch()
        home.openRow("Wallet")

        assertTrue(screen.advanceUntil { home.route() == "walletRoute/{argumentPlaceholder}" && "3.00" in screen.texts() })
        assertFalse(screen.advanceUntil { backend.payment.charges.isNotEmpty() })
    }

    @Test
    fun theCardToAddFirstComesBackToTheWalletWhichAsksForAPaymentMethod() {
        backend.payment.methodsOf(phone).clear()
        val screen = home.launch()
        (home.component.timeSource.get() as NavigationController).navigate(WalletNavigation.route(WalletArgs("SHARING", isNeedAddCard = true)))

        assertTrue(screen.advanceUntil { home.route() == "addPaymentCardRoute/{argumentPlaceholder}" && "Add a payment card" in screen.texts() })
        screen.tap("Add card")

        assertTrue(screen.advanceUntil { home.route() == "paymentMethodRoute/{argumentPlaceholder}" })
        assertTrue(backend.payment.charges.isEmpty())
    }
}
