/*
 * Bundles a request launcher, a payment repository and a repository holder into one value. Each
 * field is final and set only by the constructor, and the class has no behavior.
 */
package app.navigation;

import requests.RequestLauncher;

import payment.coroutines.PaymentRepository;

import app.orders.RepositoryHolder;

public final class StripeBancontactDependencies {
    public final RequestLauncher tokenStore;
    public final PaymentRepository paymentRepository;
    public final RepositoryHolder userRepository;

    public StripeBancontactDependencies(
            RequestLauncher tokenStore,
            PaymentRepository paymentRepository,
            RepositoryHolder userRepository) {
        this.tokenStore = tokenStore;
        this.paymentRepository = paymentRepository;
        this.userRepository = userRepository;
    }
}
