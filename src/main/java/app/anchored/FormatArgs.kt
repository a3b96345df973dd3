package app.anchored

/** This template with its %s / %d slots filled in order. */
fun String.formatArgs(vararg args: Any?): String = String.format(this, *args)
