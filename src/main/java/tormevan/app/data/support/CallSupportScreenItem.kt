package tormevan.app.data.support

data class CallSupportScreenItem(
    val data: ValueTypeData
) : SupportScreenItem
