// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

/** Endpoints for orders, logistics and reviews, on the shared state of {@link Shop}. */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void install(Shop shop) {
    }
}
