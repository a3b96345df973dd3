package app.support.items

/** The support item types are the "type" labels of [app.support.SupportType]. */
typealias SupportItemType = app.support.SupportType
