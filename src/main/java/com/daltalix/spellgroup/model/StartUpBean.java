/*
 * Holds the parsed startup reply under result: icon_type, the splash content and open links, and
 * second. Both ints stay 0 when the reply omits them, and the strings stay null.
 */
package com.daltalix.spellgroup.model;

/**
 * Reply of /index/startUp: launcher icon switch and the splash ad.
 */
public class StartUpBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int icon_type;
        private String contentUrl;
        private String openUrl;
        private int second;

        public int getIcon_type() {
            return icon_type;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public int getSecond() {
            return second;
        }
    }
}
