/*
 * These tests round-trip WalletArgs through its Moshi adapter. Absent optional keys take the
 * declared defaults, and an absent required key fails.
 */
package tormevan.app.ui.screens

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import tormevan.app.ui.screens.wallet.WalletArgs

/** Route arguments travel as Moshi JSON through the generated adapters. */
class RouteArgsTest {
    private val adapter = Moshi.Builder().build().adapter(WalletArgs::class.java)

    @Test
    fun missingOptionalKeysTakeTheDeclaredDefaults() {
        assertEquals(WalletArgs("taxi", isNeedAddCard = false, afterSuccessPopUp = false, requiredAmount = -1),
            adapter.fromJson("""{"controlFlow":"taxi"}"""))
        val args = WalletArgs("sharing", isNeedAddCard = true, afterSuccessPopUp = true, requiredAmount = 250)
        assertEquals(args, adapter.fromJson(adapter.toJson(args)))
    }

    @Test
    fun missingRequiredKeyIsRejected() {
        // Only requiredAmount is given, so controlFlow is missing and parsing throws.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"requiredAmount":5}""") }
    }
}
