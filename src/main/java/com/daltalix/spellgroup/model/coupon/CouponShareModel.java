/*
 * Holds the four share texts of a coupon under result, all Strings with no setters. The link field
 * is share_path, while the share beans in GoodsDetialModle and GoupDetialModel name theirs
 * share_url, so the same name cannot be read from all three.
 */
package com.daltalix.spellgroup.model.coupon;

/**
 * Reply of /coupon/getCouponShareInfo: what sharing a coupon sends.
 */
public class CouponShareModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String share_desc;
        private String share_title;
        private String share_path;
        private String share_img;

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_path() {
            return share_path;
        }

        public String getShare_img() {
            return share_img;
        }
    }
}
