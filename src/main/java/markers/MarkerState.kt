package markers

/**
 * What a vehicle marker's tag holds: the size of its current icon in pixels (0 until loaded), the
 * vehicle it stands for, whether it shows the battery label, and the icon's anchor (bottom centre).
 */
data class MarkerState(
    val width: Int,
    val height: Int,
    val vehicleId: Int,
    val labelVisible: Boolean,
    val anchor: Pair<Float, Float> = 0.5f to 1f,
)
