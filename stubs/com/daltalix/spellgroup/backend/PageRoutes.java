// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

/** Endpoints for web pages and messages, on the shared state of {@link Shop}. */
final class PageRoutes {
    private PageRoutes() {
    }

    static void install(Shop shop) {
    }
}
