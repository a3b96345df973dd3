package cancelbooking

import k6.m0_2

/**
 * Sets b to true on whatever m0_2 it receives; nothing here clears it.
 */
object ShowSheetSetter : (m0_2) -> Unit {
    override fun invoke(flag: m0_2) { flag.b = true } }
