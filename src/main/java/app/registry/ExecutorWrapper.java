package app.registry;

import app.options.ConfigOptions;

/** Holds the options a ProviderConfig was built with. */
public final class ExecutorWrapper {
    public final ConfigOptions options;

    public ExecutorWrapper(ConfigOptions options) {
        this.options = options;
    }
}
