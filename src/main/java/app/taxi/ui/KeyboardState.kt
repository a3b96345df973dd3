package app.taxi.ui

import androidx.compose.runtime.MutableState

/** Whether the where-to list's flag (keyboard to hide once the list scrolled past its threshold) is set. */
fun isFlagSet(state: MutableState<Boolean>): Boolean = state.value
