package app.ui.selection

import androidx.navigation.NavOptionsBuilder

/**
 * Sets launchSingleTop to true on the given key.
 */
private val BottomSheetConfigurer = { key: NavOptionsBuilder -> key.launchSingleTop = true }
