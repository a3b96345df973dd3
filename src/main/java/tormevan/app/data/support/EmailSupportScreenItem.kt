package tormevan.app.data.support

data class EmailSupportScreenItem(
    val data: ValueTypeData
) : SupportScreenItem
