package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of Good.security; no screen in the build reads its fields, so it holds none.
 */
public class Security implements Serializable {
}
