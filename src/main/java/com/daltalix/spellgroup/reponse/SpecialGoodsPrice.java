package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of Good.spec_goods_price; no screen in the build reads its fields, so it holds none.
 */
public class SpecialGoodsPrice implements Serializable {
}
