/*
 * Draws the share-promo-code screen from SharePromoCodeViewModel. The strings and the code are
 * collected as Compose state, so the screen redraws whenever either flow emits. The translated
 * title is always shown. The code and the share button appear only once promoCode holds a value,
 * so nothing below the title shows before the fetch completes or after it fails.
 */
package tormevan.app.ui.screens.sahrepromocode

import android.content.Intent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.anchored.AppButton
import app.anchored.AppText

/** The share-promo-code screen: the rider's code and a button that shares it with its text. */
object PromoCodeScreens {
    @Composable
    fun Preview() {
        val viewModel: SharePromoCodeViewModel = hiltViewModel()
        val strings by viewModel.strings().collectAsState()
        val promo by viewModel.promoCode.collectAsState()
        val context = LocalContext.current
        Surface(Modifier.fillMaxSize(), color = Color.White) {
            Column(Modifier.padding(24.dp)) {
                AppText(text = strings.translate("share.promo.title"), fontSize = 22.sp)
                // Everything inside this block reads the same non-null code, so the button can
                // never share without one.
                promo?.let { p ->
                    AppText(text = p.code, fontSize = 32.sp, modifier = Modifier.padding(vertical = 24.dp))
                    // The chooser is given a null title. It wraps a plain-text ACTION_SEND that
                    // carries the code's shareText, and it is started from the composition's
                    // context.
                    AppButton(
                        onClick = {
                            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, p.shareText)
                            context.startActivity(Intent.createChooser(send, null))
                        },
                        modifier = Modifier.fillMaxWidth(),
                        text = strings.translate("share.promo.button"),
                    )
                }
            }
        }
    }
}
