package app.ui2

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.ColumnScope

// Keyed composable lambda showing ZoneInfoRoute with its default arguments.
val cachedContent = composableLambdaInstance(
    2116888288,
    false,
    { rs: ColumnScope, e: NavBackStackEntry, c: Composer, i: Int ->
        ZoneInfoRoute(null, c, 0, 1)
    }
)
