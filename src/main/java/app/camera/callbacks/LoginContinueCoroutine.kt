/*
 * Suspending call that logs in through the view model's repository with the stored phone and code,
 * and returns the result untyped.
 */
package app.camera.callbacks

import tormevan.app.ui.screens.login.LoginViewModel

class LoginContinueCoroutine(
    private val viewModel: LoginViewModel,
    private val phone: String,
    private val code: String
) {

    suspend operator fun invoke(): Any? {
        val repo = viewModel.repository
        return repo.login(phone, code, true)
    }
}
