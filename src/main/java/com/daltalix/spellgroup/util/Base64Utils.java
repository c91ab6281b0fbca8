package com.daltalix.spellgroup.util;

import android.util.Base64;

import java.nio.charset.Charset;

public class Base64Utils {

    /**
     * The server sends the user id Base64-encoded (user_md5); this gives the plain id back.
     */
    public static String getUidFromBase64(String str) {
        if (str == null) {
            return "";
        }
        return new String(Base64.decode(str, Base64.DEFAULT), Charset.forName("UTF-8")).trim();
    }
}
