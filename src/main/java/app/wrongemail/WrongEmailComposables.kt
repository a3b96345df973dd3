package app.wrongemail

import androidx.compose.runtime.Composable
import k6.i_2

object WrongEmailComposables {

    /**
     * The i_2 argument is ignored. The alert gets its state from its own view model.
     */
    val WrongEmailAlert: @Composable (i_2) -> Unit = { _ ->
        app.wrongemail.WrongEmailAlert()
    }

}
