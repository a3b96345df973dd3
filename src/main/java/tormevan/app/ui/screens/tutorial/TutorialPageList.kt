package tormevan.app.ui.screens.tutorial

import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import app.tutorial.compose.TutorialPageListContent

/** The tutorial tabs (one per entry of [tutorials]) in a tab row; [selectedIndex] must be one of them. */
@Composable
fun TutorialPageList(selectedIndex: Int, tutorials: List<String>, onSelect: (Int) -> Unit) {
    TabRow(selectedTabIndex = selectedIndex) {
        TutorialPageListContent(tutorials, selectedIndex, onSelect)
    }
}
