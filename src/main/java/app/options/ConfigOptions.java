package app.options;

import java.util.List;
import java.util.Map;

/** A mode, the keys and the extra values of one configuration. */
public final class ConfigOptions {
    public final int mode;
    public final List keys;
    public final Map extras;

    public ConfigOptions(int mode, List keys, Map extras) {
        this.mode = mode;
        this.keys = keys;
        this.extras = extras;
    }
}
