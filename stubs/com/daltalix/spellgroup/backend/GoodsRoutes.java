// Stand-in for the shop backend (part of BackendServer): the real server is not served here.
package com.daltalix.spellgroup.backend;

/** Endpoints for goods detail, groups and store page, on the shared state of {@link Shop}. */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void install(Shop shop) {
    }
}
