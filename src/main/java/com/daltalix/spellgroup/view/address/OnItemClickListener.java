/*
 * Click callback given the AddressSelector, the chosen CityInterface item and two integer level
 * values.
 */
package com.daltalix.spellgroup.view.address;

public interface OnItemClickListener
{
    public void itemClick(AddressSelector selector, CityInterface city, int parentLevel, int grandLevel);
}
