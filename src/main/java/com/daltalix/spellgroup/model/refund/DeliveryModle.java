package com.daltalix.spellgroup.model.refund;

import com.daltalix.spellgroup.reponse.Logistics;

/**
 * Reply of Api_3_0_1/user/order_delivery_detail (and service_delivery_detail): the logistics of an
 * order, which LogisticsActivity reads as a Logistics.
 */
public class DeliveryModle extends Logistics {
}
