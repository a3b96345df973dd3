package app.wrongemail

import k6.m0_2

/**
 * Always sets b to true, whatever value it held before.
 */
val EnableDismissFlag: (m0_2) -> Unit = { flag ->
    flag.b = true
}
