package app.flashlight

import app.stream.slideOut

/**
 * Exit passes 3 to openTypedStream, unlike the enter transition's openStream.
 */
val ScanIdExitTransition = { scope: j1.t_2 ->
    scope.slideOut(3)
}
