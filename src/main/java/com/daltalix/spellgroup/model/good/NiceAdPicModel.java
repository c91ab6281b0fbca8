/*
 * Holds two lists under result: exclusive entries, each with its own id, banner, name, picture and
 * introduction, and ad_list of BaseAdPicModel entries from the user model package. Both lists are
 * returned as stored and may be null when unset.
 */
package com.daltalix.spellgroup.model.good;

import com.daltalix.spellgroup.model.user.BaseAdPicModel;

import java.util.List;

/**
 * Reply of /index/getJiu: the 9.9 page header.
 */
public class NiceAdPicModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<ExclusiveBean> exclusive;
        private List<BaseAdPicModel> ad_list;

        public List<ExclusiveBean> getExclusive() {
            return exclusive;
        }

        public List<BaseAdPicModel> getAd_list() {
            return ad_list;
        }

        public static class ExclusiveBean {

            private String id;
            /**
             * banner and img are two separate picture strings on one entry, and nothing here picks
             * one over the other.
             */
            private String banner;
            private String name;
            private String img;
            private String introduction;

            public String getId() {
                return id;
            }

            public String getBanner() {
                return banner;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getIntroduction() {
                return introduction;
            }
        }
    }
}
