package app.flashlight

import app.stream.slideOut

/**
 * Exit passes 3 to slideOut, unlike the enter transition's slideIn.
 */
val ScanIdExitTransition = { scope: j1.t_2 ->
    scope.slideOut(3)
}
