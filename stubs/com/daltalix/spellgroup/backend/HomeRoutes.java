// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

/** Endpoints for home feed, theme zones, flash sale and rankings, on the shared state of {@link Shop}. */
final class HomeRoutes {
    private HomeRoutes() {
    }

    static void install(Shop shop) {
    }
}
