package com.daltalix.spellgroup.model.Order;

/**
 * Reply of Api_3_0_1/user/order_detail, named only by api.ApiService: no screen in the build reads
 * its fields, so it holds none.
 */
public class OrderDetailModle {
}
