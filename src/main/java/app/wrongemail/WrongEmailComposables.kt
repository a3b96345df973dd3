package app.wrongemail

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

object WrongEmailComposables {

    /**
     * The NavBackStackEntry argument is ignored. The alert gets its state from its own view model.
     */
    val WrongEmailAlert: @Composable (NavBackStackEntry) -> Unit = { _ ->
        app.wrongemail.WrongEmailAlert()
    }

}
