package mapobjects

/** A zone drawn on the rental map; the rental home only keeps a list of them. */
class ZoneOverlay
