package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of Countries.countries, HaiTao.directory; no screen in the build reads its fields, so it holds none.
 */
public class Directory implements Serializable {
}
