package app.registry;

import java.util.HashMap;
import java.util.LinkedHashSet;

/** The classes a ProviderConfig looks up by default, and the entry registered for each class. */
public final class TypeMapping {
    public static final LinkedHashSet defaultClasses = new LinkedHashSet();
    public static final HashMap entriesByClass = new HashMap();
}
