// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

/** Endpoints for login, my page, settings, collections and footprints, on the shared state of {@link Shop}. */
final class UserRoutes {
    private UserRoutes() {
    }

    static void install(Shop shop) {
    }
}
