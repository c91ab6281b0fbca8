/*
 * Reply envelope whose result holds a Logistics block (logistics_name, logistics_mobile,
 * shipping_order) and a list of LogisticsDate entries. Either part may be null.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;
import java.util.List;

public class LogisticsResponse extends BaseResponse {
    private LogisticsResult result;

    public LogisticsResult getResult() {
        return result;
    }

    public static class LogisticsResult implements Serializable {
        private Logistics logistics;
        /**
         * date may be null or empty; nothing here sorts the entries.
         */
        private List<LogisticsDate> date;

        public Logistics getLogistics() {
            return logistics;
        }

        public List<LogisticsDate> getDate() {
            return date;
        }

        public static class Logistics implements Serializable {
            private String logistics_name;
            private String logistics_mobile;
            private String shipping_order;

            public String getLogistics_name() {
                return logistics_name;
            }

            public String getLogistics_mobile() {
                return logistics_mobile;
            }

            public String getShipping_order() {
                return shipping_order;
            }
        }

        /**
         * Adds no members to com.daltalix.spellgroup.reponse.LogisticsDate, so entries have
         * exactly its fields.
         */
        public static class LogisticsDate extends com.daltalix.spellgroup.reponse.LogisticsDate {
        }
    }
}
