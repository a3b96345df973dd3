package lazylayout

/** Told once a layout has happened (AwaitFirstLayoutModifier waits for the first). */
interface LayoutCallback {
    fun onLayout()
}
