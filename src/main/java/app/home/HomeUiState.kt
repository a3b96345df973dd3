package app.home

/** The home types a control flow can select; [key] is the flow's type in the rider settings. */
enum class HomeUiState(val key: String) {
    Sharing("SHARING"),
    Taxi("TAXI"),
    Rental("RENTAL"),
}
