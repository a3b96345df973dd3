/*
 * A short tutorial: its steps, in the order the list holds them.
 */
package tormevan.app.data.tutorial

data class ShortTutorial(
    val steps: List<TutorialStep>
)
