package app.navigation;

import config.ConfigRepository;

import data.DataRepository;

/**
 * Holder pairing a config repository with a data repository, with no behavior of its own.
 */
public final class PaymentDependencies {
    public final ConfigRepository tokenStore;
    public final DataRepository repository;

    public PaymentDependencies(ConfigRepository tokenStore, DataRepository tokenStoreRepository) {
        this.tokenStore = tokenStore;
        this.repository = tokenStoreRepository;
    }
}
