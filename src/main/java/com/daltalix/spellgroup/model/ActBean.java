package com.daltalix.spellgroup.model;

/**
 * Side-activity entry (logo and link) shown on the main screen.
 */
public class ActBean {


    public static class ListSideBean {

        private String logoUrl;
        private String openUrl;

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }
    }
}
