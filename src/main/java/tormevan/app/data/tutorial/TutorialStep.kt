package tormevan.app.data.tutorial

/**
 * One step of a start or end tutorial.
 */
data class TutorialStep(
    val title: String,
    val description: String,
    val imageUrl: String?
)
