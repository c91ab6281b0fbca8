package com.daltalix.spellgroup.reponse;

import java.io.Serializable;

/**
 * Part of GoodsPromDetails.join_num; no screen in the build reads its fields, so it holds none.
 */
public class JoinNum implements Serializable {
}
