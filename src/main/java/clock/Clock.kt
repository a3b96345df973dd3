package clock

import java.time.Instant

/** The current instant, as the zone work hours are checked against it. */
fun currentInstant(appInfo: app.info.AppInfo): Instant = Instant.now()
