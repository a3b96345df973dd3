package app.results

import java.io.Serializable

/** The cancel-reservation dialog's confirmation, handed back to home; it carries nothing. */
class NavigationEvent : Serializable
