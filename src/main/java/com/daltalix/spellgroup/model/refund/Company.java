package com.daltalix.spellgroup.model.refund;

/**
 * Reply of Api_3_0_1/index/shipping_list, named only by api.ApiService: no screen in the build
 * reads its fields, so it holds none.
 */
public class Company {
}
