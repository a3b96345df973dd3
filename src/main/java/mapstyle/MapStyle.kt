package mapstyle

/** The map fragment's style field type; nothing reads it. */
class MapStyle
