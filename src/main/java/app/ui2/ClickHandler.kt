package app.ui2

import k6.m0_2

// Turns on flag b of the given object.
object ClickHandler : (m0_2) -> Unit {
    override fun invoke(flag: m0_2) {
        // Repeat calls change nothing, since nothing here ever clears b.
        flag.b = true
    }
}
