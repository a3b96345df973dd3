package locationrationale

import androidx.compose.runtime.Composable
import k6.i_2

object LocationRationalePreviews {
    /**
     * Ignores its i_2 argument and shows the screen with its default view model.
     */
    val previewLambda: @Composable (i_2) -> Unit = { LocationRationaleScreen() }
}
