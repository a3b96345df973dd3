package tormevan.app.data.app

/**
 * One control flow of the home screen: type matches a HomeUiState key, title is a localization key.
 */
data class ControlFlow(
    val type: String,
    val title: String,
    val iconUrl: String
)
