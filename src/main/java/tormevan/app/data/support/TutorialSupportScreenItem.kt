package tormevan.app.data.support

class TutorialSupportScreenItem : SupportScreenItem
