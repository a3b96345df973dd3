package components

/** Fills the %s (or %1$s…) places of a localized [template] with [args]. */
fun formatString(template: String, vararg args: Any?): String = String.format(template, *args)
