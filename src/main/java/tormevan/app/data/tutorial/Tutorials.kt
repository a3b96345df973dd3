/*
 * The two step lists of the start and end tutorials.
 */
package tormevan.app.data.tutorial

data class Tutorials(
    val startTutorial: List<TutorialStep>,
    val endTutorial: List<TutorialStep>
)
