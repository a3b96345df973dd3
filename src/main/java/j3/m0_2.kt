package j3

/** Told once a layout has happened (AwaitFirstLayoutModifier waits for the first). */
interface m0_2 {
    fun u()
}
