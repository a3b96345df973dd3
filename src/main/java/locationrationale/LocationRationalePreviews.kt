package locationrationale

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object LocationRationalePreviews {
    /**
     * Ignores its NavBackStackEntry argument and shows the screen with its default view model.
     */
    val previewLambda: @Composable (NavBackStackEntry) -> Unit = { LocationRationaleScreen() }
}
