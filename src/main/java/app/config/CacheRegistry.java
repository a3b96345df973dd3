/*
 * Memberless final class; each ProviderConfig constructs its own instance as its store field.
 */
package app.config;

public final class CacheRegistry implements LaunchSingleTopOptions {
}
