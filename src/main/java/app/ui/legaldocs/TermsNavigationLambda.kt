package app.ui.legaldocs

import androidx.navigation.NavOptionsBuilder

public object TermsNavigationLambda : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Repeated taps reuse the web view on top instead of stacking copies.
        builder.launchSingleTop = true
        // Removes the legal documents screen from the back stack.
        builder.popUpTo("legalDocsRoute", EnableRestoreFlagLambda)
    }
}
