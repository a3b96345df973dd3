/*
 * Makes a popUpTo inclusive, so its target route is removed too.
 */
package app.ui.legaldocs

import androidx.navigation.PopUpToBuilder

public object EnableRestoreFlagLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
