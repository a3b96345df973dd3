package app.support.items

/**
 * A support row: its title, an icon key (see SupportIcon), the icon's tint as hex digits without
 * '#', and the type the click is routed by.
 */
interface SupportListItem : SupportItem {
    val type: SupportItemType
    val icon: String?
    val iconColor: String
    val title: String
}
