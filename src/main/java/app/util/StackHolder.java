/*
 * List-backed stack whose pop removes and returns the most recently added element. Popping an
 * empty stack throws IndexOutOfBoundsException.
 */
package app.util;

import android.os.Bundle;

import java.util.ArrayList;

public final class StackHolder implements gf.a_2 {
    public final Object items = new ArrayList<>();

    /**
     * The owner argument is not stored.
     */
    public StackHolder(Object owner) {
    }

    public final Object pop() {
        ArrayList list = (ArrayList) this.items;
        return list.remove(list.size() - 1);
    }

    @Override
    public final void d(Bundle bundle) {
        if (this.items instanceof af.a_2) {
            ((af.a_2) this.items).a();
        }
    }
}
