package startup

/**
 * Switches the resume task of SecondActivity on; it is off unless set.
 */
object StartupConfig {
    var isEnabled: Boolean = false
}
