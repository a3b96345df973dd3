package app.ui2

import app.util.Composer
import k6.i_2
import n2.b_2
import p1.r_2

// Keyed composable lambda showing ZoneInfoRoute with its default arguments.
val cachedContent = b_2.c(
    2116888288,
    { rs: r_2, e: i_2, c: Composer, i: Int ->
        ZoneInfoRoute()
    },
    false
)
