package app.config;

/** The type ProviderConfig keeps its CacheRegistry under. */
public interface LaunchSingleTopOptions {
}
