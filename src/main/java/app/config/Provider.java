package app.config;

import ps.r_2;

/**
 * Implemented by anything that can hand out its store through getStore.
 */
public interface Provider {
    r_2 getStore();
}
