package app.map.ui

/**
 * Bound in RiderAppComponent (case 19); no caller in the tree reads it yet.
 */
class DeviceScanner
