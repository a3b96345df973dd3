/*
 * Supplies a fresh Compose state holding false, which serves as the saveable initial value for
 * initial navigation.
 */
package tormevan.app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object InitialNavigationFlowProvider : () -> MutableState<Boolean> {

    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
