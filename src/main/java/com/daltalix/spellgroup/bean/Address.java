package com.daltalix.spellgroup.bean;

/**
 * A saved delivery address of the version-1 screens: the same fields as the older screens' one.
 */
public class Address extends com.daltalix.spellgroup.reponse.Address {
}
