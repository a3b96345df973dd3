package app.ui.deletecard

import k6.m0_2

/**
 * Sets b to true on whatever argument it receives.
 */
val SetFlagTrueLambda: (m0_2) -> Unit = { it.b = true }
