package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of GenerateOrder.coupon; no screen in the build reads its fields, so it holds none.
 */
public class Coupon implements Serializable {
}
