package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of GenerateOrder.user, Order.user; no screen in the build reads its fields, so it holds none.
 */
public class Address implements Serializable {
}
