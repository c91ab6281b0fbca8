/*
 * Single-method contract for address items, each returning its city name as a string.
 */
package com.daltalix.spellgroup.view.address;

public interface CityInterface
{
    String getCityName();
}
