package drarelor

import tormevan.app.ui.screens.drarelor.DrareLorArgs

/** The driver screen's title is the driver's name. */
val DrareLorArgs.title: String get() = driverName
