package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of JIujiu.banner2, JIujiuCategory.banner; no screen in the build reads its fields, so it holds none.
 */
public class JiuJiubanner2 implements Serializable {
}
