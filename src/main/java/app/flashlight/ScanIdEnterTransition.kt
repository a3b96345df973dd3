package app.flashlight

import app.stream.slideIn

/**
 * Enter passes 2 to slideIn; the exit transition uses a different call.
 */
val ScanIdEnterTransition = { scope: j1.t_2 ->
    scope.slideIn(2)
}
