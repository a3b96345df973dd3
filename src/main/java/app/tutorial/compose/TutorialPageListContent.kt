/*
 * Renders one tab per tutorial string, marking the tab at selectedIndex as selected and reporting
 * its index on click.
 */
package app.tutorial.compose

import androidx.compose.material.Tab
import androidx.compose.runtime.Composable

@Composable
fun TutorialPageListContent(tutorials: List<String>, selectedIndex: Int, onSelect: (Int) -> Unit) {
    // An out-of-range selectedIndex leaves every tab unselected.
    tutorials.forEachIndexed { index, message ->
        val isSelected = selectedIndex == index
        Tab(
            selected = isSelected,
            onClick = { onSelect(index) },
            text = {
                TutorialPageContent(isSelected, message)
            },
        )
    }
}
