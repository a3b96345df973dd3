package mapstyle

/** The map style of the sharing map (the default style). */
class MapStyleProvider
