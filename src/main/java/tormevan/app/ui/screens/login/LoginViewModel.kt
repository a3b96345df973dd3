package tormevan.app.ui.screens.login

import androidx.lifecycle.ViewModel
import tormevan.app.data.login.LoginRepository

/** What the sign-in view models share: the repository that LoginContinueCoroutine logs in with. */
open class LoginViewModel(val repository: LoginRepository) : ViewModel()
