package core

/** A text field's text and whether it is shown in its error state. */
data class InputFieldState(
    val value: String = "",
    val isError: Boolean = false
)
