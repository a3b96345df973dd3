package app.settings

/**
 * Application-wide settings holder bound in RiderAppComponent (case 13) and injected into
 * RiderApplication and RepositoryHolder.
 */
class Settings
