/*
 * Builds a configuration from a Builder. The builder's own entries come first, then one entry
 * looked up in TypeMapping.entriesByClass for each class in the builder's class set, in that set's
 * iteration order. The extras and keys fields point at the builder's own lists rather than copies,
 * and each config gets a new CacheRegistry as its store.
 */
package app.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import app.registry.ExecutorWrapper;
import app.registry.TypeMapping;

import app.options.ConfigOptions;

public final class ProviderConfig {
    public final ArrayList entries;
    public final CacheRegistry store;
    public final ArrayList extras;
    public final ArrayList keys;

    public ProviderConfig(final Builder builder) {
        final LinkedHashSet defaultClasses = TypeMapping.defaultClasses;
        final ArrayList<Object> entries = new ArrayList<Object>();
        entries.addAll(builder.entries);
        // By default Builder.classes is the shared TypeMapping.defaultClasses set itself.
        for (final Object next : builder.classes) {
            entries.add(TypeMapping.entriesByClass.get(next));
        }
        this.entries = entries;
        this.store = new CacheRegistry();
        this.extras = builder.extras;
        this.keys = builder.keys;
        new ExecutorWrapper(new ConfigOptions(2, this.keys, Collections.emptyMap()));
    }

    public static final class Builder {
        public final ArrayList entries = new ArrayList();
        public final ArrayList keys = new ArrayList();
        public final ArrayList extras = new ArrayList();
        public final LinkedHashSet classes = TypeMapping.defaultClasses;
    }
}
