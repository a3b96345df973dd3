/*
 * Passes its arguments to TutorialPageList, reordered so selectedIndex comes first.
 */
package app.tutorial.compose

import androidx.compose.runtime.Composable

@Composable
fun TutorialPageListWrapper(tutorials: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    tormevan.app.ui.screens.tutorial.TutorialPageList(selectedIndex, tutorials, onSelect)
}
