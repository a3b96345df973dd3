/*
 * Holds a request launcher and a data repository as one value to pass around; it has no behavior.
 */
package app.navigation;

import requests.RequestLauncher;

import data.DataRepository;

public final class PaymentDependencies {
    public final RequestLauncher tokenStore;
    public final DataRepository repository;

    public PaymentDependencies(RequestLauncher tokenStore, DataRepository tokenStoreRepository) {
        this.tokenStore = tokenStore;
        this.repository = tokenStoreRepository;
    }
}
