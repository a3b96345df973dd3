/*
 * Contract for any object able to supply an androidx ViewModelStore on request.
 */
package app.config;

import androidx.lifecycle.ViewModelStore;

public interface Provider {
    ViewModelStore getStore();
}
