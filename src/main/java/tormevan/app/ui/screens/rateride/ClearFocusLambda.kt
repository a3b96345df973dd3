package tormevan.app.ui.screens.rateride

import kotlin.jvm.internal.Lambda
import u2.i_2
import x1.t0_2

class ClearFocusLambda(private val focusState: i_2) : Lambda<Unit>(1), Function1<t0_2, Unit> {

        /**
         * The t0_2 argument is ignored. Every call passes false to focusState.n.
         */
        override fun invoke(it: t0_2) {
                focusState.n(false)
        }
}
