/*
 * Wraps the version reply in result, which stays null if never set. Every ResultBean field is a
 * String with no setter, so a caller that compares version or reads force must work with the text
 * itself.
 */
package com.daltalix.spellgroup.model.base;

/**
 * Reply of /index/getVersion: the newest app version.
 */
public class BaseVersionModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String versiondesc;
        private String version;
        private String force;
        private String file;

        public String getVersiondesc() {
            return versiondesc;
        }

        public String getVersion() {
            return version;
        }

        public String getForce() {
            return force;
        }

        public String getFile() {
            return file;
        }
    }
}
