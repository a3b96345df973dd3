package idverification

import androidx.compose.runtime.Composable
import k6.i_2

internal object IdVerificationComposables {
    /**
     * Ignores its argument and always shows the ID verification dialog.
     */
    val dialogContent: @Composable (i_2) -> Unit =
        { _ ->
            IdVerificationRequired()
        }
}
