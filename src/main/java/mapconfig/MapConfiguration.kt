package mapconfig

/** The map fragment's configuration field type; nothing reads it. */
class MapConfiguration
