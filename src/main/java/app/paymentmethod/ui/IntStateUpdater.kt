package app.paymentmethod.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/** Stores the measured width into [state]. */
class IntStateUpdater(val state: MutableIntState) : (IntSize) -> Unit {
    /**
     * Height is dropped; a height-only change rewrites the same width.
     */
    override fun invoke(p1: IntSize) {
        state.intValue = p1.width
    }
}
