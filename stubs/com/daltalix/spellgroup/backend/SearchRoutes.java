// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

/** Endpoints for search, on the shared state of {@link Shop}. */
final class SearchRoutes {
    private SearchRoutes() {
    }

    static void install(Shop shop) {
    }
}
