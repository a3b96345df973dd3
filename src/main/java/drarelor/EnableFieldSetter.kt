package drarelor

import k6.m0_2

/**
 * Only ever sets b to true on the given m0_2; nothing here resets it.
 */
object EnableFieldSetter : (m0_2) -> Unit {
    override fun invoke(flag: m0_2) { flag.b = true } }
