// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

/** Endpoints for the market (超市) backend, on the shared state of {@link Shop}. */
final class MarketRoutes {
    private MarketRoutes() {
    }

    static void install(Shop shop) {
    }
}
