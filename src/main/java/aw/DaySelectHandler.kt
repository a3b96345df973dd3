package aw

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

/** Stores the measured height of the first calendar item. */
class DaySelectHandler(
    private val selectedDate: MutableIntState
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        val height = size.height
        // Changing this value restarts the scroll effect that is keyed on it.
        selectedDate.intValue = height
    }
}
