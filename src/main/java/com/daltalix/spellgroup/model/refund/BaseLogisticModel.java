/*
 * Wraps a list of logistics entries, each a ResultBean of four String fields: id, code, mobile and
 * name, with plain getters and setters.
 */
package com.daltalix.spellgroup.model.refund;

import java.util.List;

public class BaseLogisticModel {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list reference, and the getter hands that same list back, so changes made
     * through either side show up here. An unset list reads as null, not as empty.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private String id;
        private String logistics_code;
        private String logistics_mobile;
        private String logistics_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogistics_code() {
            return logistics_code;
        }

        public void setLogistics_code(String logistics_code) {
            this.logistics_code = logistics_code;
        }

        public String getLogistics_mobile() {
            return logistics_mobile;
        }

        public void setLogistics_mobile(String logistics_mobile) {
            this.logistics_mobile = logistics_mobile;
        }

        public String getLogistics_name() {
            return logistics_name;
        }

        public void setLogistics_name(String logistics_name) {
            this.logistics_name = logistics_name;
        }
    }
}
