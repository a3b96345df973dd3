package tormevan.app.ui.screens.login.error

import androidx.lifecycle.ViewModel
import tormevan.app.data.login.LoginRepository

/** The registration error dialog's view model: the localized strings of its buttons. */
class RegisterViewModel(val repository: LoginRepository) : ViewModel()
