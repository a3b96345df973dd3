/*
 * Tap handler: when the state's change callback accepts the collapsed value, it launches collapse
 * in the given scope, and it returns true either way.
 */
package app.anchored

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CollapseOnScrimTap (private val scope: CoroutineScope, private val drawerState: BottomSheetState): () -> Boolean {

    override fun invoke(): Boolean{
        val drawer = drawerState.state
        val onChange = drawer.onChange
        if(onChange.invoke(a2.c0_2.Collapsed)) {
            scope.launch {
                drawerState.collapse()
            }
        }
        return true
    }

}
