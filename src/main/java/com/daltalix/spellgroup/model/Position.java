/*
 * Groups two placement entries, one for a home banner and one for a list side slot, each carrying
 * a logo URL and a URL to open. The two nested classes have identical fields but are separate
 * types, so one cannot be assigned to the other; either slot stays null until set.
 */
package com.daltalix.spellgroup.model;

public class Position {

    private HomeBannerBean homeBanner;
    private ListSideBean listSide;

    public HomeBannerBean getHomeBanner() {
        return homeBanner;
    }

    public void setHomeBanner(HomeBannerBean homeBanner) {
        this.homeBanner = homeBanner;
    }

    public ListSideBean getListSide() {
        return listSide;
    }

    public void setListSide(ListSideBean listSide) {
        this.listSide = listSide;
    }

    /**
     * Values are stored as given; nothing here checks that logoUrl or openUrl is a valid URL.
     */
    public static class HomeBannerBean {

        private String logoUrl;
        private String openUrl;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }
    }

    public static class ListSideBean {

        private String logoUrl;
        private String openUrl;

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }
    }
}
