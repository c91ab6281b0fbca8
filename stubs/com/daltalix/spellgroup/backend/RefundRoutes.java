// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

/** Endpoints for refunds and after-sale, on the shared state of {@link Shop}. */
final class RefundRoutes {
    private RefundRoutes() {
    }

    static void install(Shop shop) {
    }
}
