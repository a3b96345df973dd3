package app.util

/** [seconds] as minutes and two-digit seconds: 65 → "1:05". */
fun formatCountdown(seconds: Int): String = "%d:%02d".format(seconds / 60, seconds % 60)
