package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of Good.filter_spec; no screen in the build reads its fields, so it holds none.
 */
public class FilterSpecial implements Serializable {
}
