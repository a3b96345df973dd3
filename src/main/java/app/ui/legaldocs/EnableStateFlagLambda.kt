/*
 * Makes a popUpTo inclusive, popping its target route as well.
 */
package app.ui.legaldocs

import androidx.navigation.PopUpToBuilder

public object EnableStateFlagLambda : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
