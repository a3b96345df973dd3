package tormevan.app.data.support

class ChatSupportScreenItem : SupportScreenItem
