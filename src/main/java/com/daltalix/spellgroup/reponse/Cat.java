package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of HaiTao.directory2; no screen in the build reads its fields, so it holds none.
 */
public class Cat implements Serializable {
}
