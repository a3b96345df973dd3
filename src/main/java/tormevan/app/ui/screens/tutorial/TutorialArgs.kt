/*
 * Holds the single controlFlow string that Moshi reads and writes as JSON.
 */
package tormevan.app.ui.screens.tutorial

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TutorialArgs(val controlFlow: String)
