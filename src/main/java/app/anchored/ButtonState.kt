package app.anchored

/** State of a button that starts a request: shown with a progress indicator, tappable, or greyed out. */
enum class ButtonState { Loading, Enabled, Disabled }
