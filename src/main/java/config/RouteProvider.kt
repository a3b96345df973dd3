package config

/**
 * What the end-ride screen is given with its other dependencies; nothing on that screen reads it
 * yet, so it has no members.
 */
class RouteProvider
