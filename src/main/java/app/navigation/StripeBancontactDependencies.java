package app.navigation;

import config.ConfigRepository;

import payment.coroutines.PaymentRepository;

import repository.RepositoryHolder;

/**
 * Holds the config, payment and user repositories for the Bancontact payment flow. All fields are
 * fixed at construction.
 */
public final class StripeBancontactDependencies {
    public final ConfigRepository tokenStore;
    public final PaymentRepository paymentRepository;
    public final RepositoryHolder userRepository;

    public StripeBancontactDependencies(
            ConfigRepository tokenStore,
            PaymentRepository paymentRepository,
            RepositoryHolder userRepository) {
        this.tokenStore = tokenStore;
        this.paymentRepository = paymentRepository;
        this.userRepository = userRepository;
    }
}
