package tormevan.app.ui.screens.support

/** The control flow whose tutorial the tutorial item opens, and the user named in an e-mail's subject. */
data class SupportInfo(
    val tutorial: String,
    val currentUser: String?
)
