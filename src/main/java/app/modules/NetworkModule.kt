package app.modules

/**
 * The network module of the component; the component builds the plain OkHttpClient itself.
 */
class NetworkModule
