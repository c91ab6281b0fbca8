/*
 * Holds a market user's profile as read from a reply. result carries the contact, name, address
 * and three region levels, all as text with getters only. Its contacts, contacts_info,
 * chaoshi_address, province, city and district fields carry the same names as fields of
 * AddressModel.
 */
package com.daltalix.spellgroup.model.market;

/**
 * Reply of the market /user/getUserInfo: the market user's profile.
 */
public class MarketInfo {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private String contacts;
        private String contacts_info;
        private String chaoshi_name;
        private String chaoshi_address;
        private String province;
        private String city;
        private String district;

        public String getContacts() {
            return contacts;
        }

        public String getContacts_info() {
            return contacts_info;
        }

        public String getChaoshi_name() {
            return chaoshi_name;
        }

        public String getChaoshi_address() {
            return chaoshi_address;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }
    }
}
