package rentalhome

/** The pickup and return zones chosen on the rental home (ids of rent zones; null: not chosen yet). */
data class ZoneSelection(val startZoneId: Int?, val endZoneId: Int?) : java.io.Serializable
