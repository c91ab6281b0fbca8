package com.daltalix.spellgroup.common;

/**
 * Reads the text Alipay's PayTask.pay returns, "resultStatus={9000};memo={...};result={...}".
 * The pay screens store it in sResult, then getResult() gives: "" when paid (9000), the cancel
 * text "操作已经取消。" when the user backed out (6001), null when it failed (4000, or no
 * readable status), and for any other status Alipay's memo (e.g. the client is missing).
 */
public class Result {

    public static String sResult;

    private static final String CANCELED = "操作已经取消。";

    public static String getResult() {
        String status = getValue(sResult, "resultStatus");
        if (status == null || status.equals("4000")) {
            return null;
        }
        if (status.equals("9000")) {
            return "";
        }
        if (status.equals("6001")) {
            return CANCELED;
        }
        String memo = getValue(sResult, "memo");
        return memo == null || memo.length() == 0 ? status : memo;
    }

    /**
     * The value between the braces of key={...}, or null when the text has no such key.
     */
    private static String getValue(String content, String key) {
        if (content == null) {
            return null;
        }
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        int end = content.indexOf("}", start);
        return end < 0 ? null : content.substring(start, end);
    }
}
