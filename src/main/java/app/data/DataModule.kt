package app.data

/**
 * Module of the JSON registry and Settings bindings; RiderAppComponent only dereferences it.
 */
class DataModule
