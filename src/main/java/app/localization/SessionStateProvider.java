/*
 * Single-method contract that supplies a Fetcher for session state.
 */
package app.localization;

import app.fetch.Fetcher;

public interface SessionStateProvider {
    Fetcher sessionState();
}
