package wu

import androidx.compose.runtime.Composable
import k6.i_2

object DeleteAccountComposables {
    /**
     * The back-stack entry is ignored; the screen gets its state from its own view model.
     */
    val deleteAccountContentLambda: @Composable (i_2) -> Unit = {
        DeleteAccountScreen()
    }
}
