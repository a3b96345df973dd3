package tormevan.app.ui.screens.tutorial

import xi.p_2

/**
 * controlFlow must be present and non-null when read; the generated adapter fails otherwise.
 */
@p_2(generateAdapter = true)
data class TutorialArgs(val controlFlow: String)
