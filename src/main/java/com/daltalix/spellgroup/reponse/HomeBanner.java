package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of IndexHome.ad; no screen in the build reads its fields, so it holds none.
 */
public class HomeBanner implements Serializable {
}
