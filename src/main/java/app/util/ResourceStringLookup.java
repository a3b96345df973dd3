/*
 * The two constructors set up two separate uses. The Context constructor keeps Resources in
 * storage and a package name in resourcePackage, which getStringByName needs. The no-arg
 * constructor keeps an AtomicReference to a map indexed by thread id in storage and a lock object
 * in resourcePackage, which getCurrentValue and setCurrentValue need. Each method casts the fields
 * to the form it expects.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import java.util.concurrent.atomic.AtomicReference;

import yoio.app.R;

public final class ResourceStringLookup {
    public final Object storage;
    public final Object resourcePackage;

    public ResourceStringLookup(Context context) {
        ob.p_2.g(context);
        this.storage = context.getResources();
        // The package name is taken from one of the app's own string resources, so name lookups
        // resolve in the app's package.
        this.resourcePackage = ((Resources) this.storage).getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * Reads without taking the lock and returns the slot for the current thread id, or null when
     * that thread has no slot.
     */
    public final Object getCurrentValue() {
        n2.e_2 threadMap = (n2.e_2) ((AtomicReference) this.storage).get();
        int index = threadMap.a(Thread.currentThread().getId());
        if (index >= 0) {
            return threadMap.c[index];
        }
        return null;
    }

    public final String getStringByName(String str) {
        Resources resources = (Resources) this.storage;
        int identifier = resources.getIdentifier(str, "string", (String) this.resourcePackage);
        // getIdentifier returns 0 when no string has that name, and that case is returned as null.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    public final void setCurrentValue(Object obj) {
        long id = Thread.currentThread().getId();
        // Writers hold the lock, so each one reads the map published by the previous writer before
        // replacing it.
        synchronized (this.resourcePackage) {
            Object reference = this.storage;
            n2.e_2 threadMap = (n2.e_2) ((AtomicReference) reference).get();
            int index = threadMap.a(id);
            boolean updated = true;
            if (index < 0) {
                updated = false;
            } else {
                // An existing slot is overwritten in place, and no new map is published.
                threadMap.c[index] = obj;
            }
            // No slot for this thread yet: publish a map that holds it
            if (!updated) {
                ((AtomicReference) reference).set(threadMap.b(id, obj));
                rq.y_2 unit = rq.y_2.a;
            }
        }
    }

    public ResourceStringLookup() {
        // The thread map starts as a2.v0_2.b.
        this.storage = new AtomicReference(a2.v0_2.b);
        this.resourcePackage = new Object();
    }
}
