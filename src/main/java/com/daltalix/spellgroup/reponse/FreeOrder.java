package com.daltalix.spellgroup.reponse;

/**
 * Reply of Api_3_0_1/index/get_Free_Order, named only by api.ApiService: no screen in the build
 * reads its fields, so it holds none.
 */
public class FreeOrder {
}
