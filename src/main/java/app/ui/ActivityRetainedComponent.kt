package app.ui

/**
 * Module of the API bindings; RiderAppComponent only dereferences it before each Retrofit create.
 */
class ActivityRetainedComponent
