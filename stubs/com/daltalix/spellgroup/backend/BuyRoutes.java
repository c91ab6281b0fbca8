// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

/** Endpoints for checkout, coupons and addresses, on the shared state of {@link Shop}. */
final class BuyRoutes {
    private BuyRoutes() {
    }

    static void install(Shop shop) {
    }
}
