/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class AreaBean implements Serializable {
}
