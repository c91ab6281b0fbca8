package com.daltalix.spellgroup.bean;

import java.io.Serializable;

/**
 * The signed-in user of the version-1 screens: the current User with the phone and the order counts of my page.
 */
public class User extends com.daltalix.spellgroup.reponse.User {
    private String mobile;
    private Userdetails userdetails;

    public String getMobile() {
        return mobile;
    }

    public Userdetails getUserdetails() {
        return userdetails;
    }

    public static class Userdetails implements Serializable {
        private String in_prom;
        private String daifukuan;
        private String daifahuo;
        private String daishouhuo;

        public String getIn_prom() {
            return in_prom;
        }

        public String getDaifukuan() {
            return daifukuan;
        }

        public String getDaifahuo() {
            return daifahuo;
        }

        public String getDaishouhuo() {
            return daishouhuo;
        }
    }
}
