/*
 * Turns an optional title and message into an error-dialog route and navigates to it.
 */
package app.navigation;

import app.apierror.compose.ApiErrorRoute;
import app.ui3.NavRoute;
import app.ui3.NavigationController;

import tormevan.core.ui.screens.apierror.ApiErrorDialogArgs;

/**
 * API error dialog screen routing.
 */
public final class ApiErrorDialogRouter {

    public final NavigationController navigator;

    public ApiErrorDialogRouter(NavigationController navigator) {
        this.navigator = navigator;
    }

    public void showApiError(String title, String message) {
        // A null message shows nothing; an empty message still opens the dialog.
        if (message != null) {
            String dialogIcon;
            // One of two fixed icon strings is chosen by whether a title was given; a null title
            // is passed through as is.
            dialogIcon = title != null ? "\u26a0\ufe0f" : "\u2757";
            ApiErrorDialogArgs dialogArgs = new ApiErrorDialogArgs(
                    message, null, null, title, null,
                    null, null, dialogIcon, 0, null, false
            );
            NavRoute.NavigateTo apiErrorRoute =
                    ApiErrorRoute.apiErrorRoute(dialogArgs);
            navigator.navigate(apiErrorRoute);
        }
    }
}
