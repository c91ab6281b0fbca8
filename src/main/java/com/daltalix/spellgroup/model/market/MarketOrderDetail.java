/*
 * Declares an empty type with no fields or methods.
 */
package com.daltalix.spellgroup.model.market;

public class MarketOrderDetail {
}
