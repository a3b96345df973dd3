package app.auth

import app.camera.callbacks.LoginNavigation
import app.ui3.NavRoute

/** The routes of the sign-in flow that the session code sends the user to. */
object AuthRoute {
    /** The login screen ("loginRoute", single top), start of the registration graph. */
    val SIGN_IN: NavRoute = LoginNavigation.loginRoute
}
