/*
 * Reply envelope with no result field; its nested Result holds only the Directory type, which
 * carries a logo.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

public class HaiTaoResponse extends BaseResponse {

    public static class Result implements Serializable {

        public static class Directory implements Serializable {
            private String logo;

            public String getLogo() {
                return logo;
            }
        }
    }
}
