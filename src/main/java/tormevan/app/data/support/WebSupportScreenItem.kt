package tormevan.app.data.support

data class WebSupportScreenItem(
    val data: WebTypeData
) : SupportScreenItem
