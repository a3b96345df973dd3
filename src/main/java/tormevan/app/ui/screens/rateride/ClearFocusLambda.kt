package tormevan.app.ui.screens.rateride

import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

class ClearFocusLambda(private val focusState: FocusManager) : Lambda<Unit>(1), Function1<KeyboardActionScope, Unit> {

        /**
         * The KeyboardActionScope argument is ignored. Every call passes false to focusState.clearFocus.
         */
        override fun invoke(it: KeyboardActionScope) {
                focusState.clearFocus(false)
        }
}
