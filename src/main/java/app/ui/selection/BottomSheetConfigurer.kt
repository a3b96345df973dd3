package app.ui.selection

import k6.m0_2

/**
 * Sets b to true on the given key.
 */
private val BottomSheetConfigurer = { key: m0_2 -> key.b = true }
