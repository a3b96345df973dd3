package startup

/**
 * Lifecycle events of the main activity that start-up work listens to.
 */
enum class StartupEvents {
    RESUMED,
}
