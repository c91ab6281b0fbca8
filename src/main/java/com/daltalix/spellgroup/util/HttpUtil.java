package com.daltalix.spellgroup.util;

import com.daltalix.spellgroup.api2.Api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpUtil {
    public static final SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * A signed request: the "key=value" pairs of the map sorted by key and joined with "&" (values
     * URL-encoded, null as ""), then "sign=" and the MD5 of the same pairs unencoded, over the map
     * as it stands (a previous signature in it is signed too). The version-1 screens send this
     * text as their form body or query string; api and api2 send it as their signature field.
     */
    public static String getData(Map<String, String> map) {
        StringBuilder plain = new StringBuilder();
        StringBuilder form = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
                String value = entry.getValue() == null ? "" : entry.getValue();
                plain.append(entry.getKey()).append('=').append(value).append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8")).append('&');
            }
            String pairs = plain.length() > 0 ? plain.substring(0, plain.length() - 1) : "";
            return form.append("sign=").append(getMD5(pairs)).toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The oldest screens name fixed hosts (http://203.0.113.x/); their requests, and the pages they
     * open there, go to the app's backend instead, the one setting api2.Api.BASE_URL, with the path
     * kept.
     */
    public static String toBackend(String url) {
        return url.replaceFirst("^http://203\\.0\\.113\\.\\d+/", Api.BASE_URL);
    }

    /**
     * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
     */
    public static String getMD5(String str) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Formats epoch seconds with sdf; text that is not a number is given back unchanged.
     */
    public static String getDateFromString(String time, SimpleDateFormat sdf) {
        try {
            return sdf.format(new Date(Long.parseLong(time.trim()) * 1000));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * Posts params as a form body to url and returns the reply text.
     */
    public static String postMsg(String params, String url) throws IOException {
        HttpURLConnection conn = open(url, "POST");
        try {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = conn.getOutputStream();
            out.write(params.getBytes("UTF-8"));
            out.close();
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Gets url (its query string included) and returns the reply text.
     */
    public static String getMsg(String url) throws IOException {
        HttpURLConnection conn = open(url, "GET");
        try {
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * Posts params and the files at the given paths as multipart/form-data (the files as parts
     * "file0", "file1"..) to url and returns the reply text.
     */
    public static String upload(Map<String, String> params, List<String> files, String url) throws IOException {
        String boundary = "----" + System.currentTimeMillis();
        HttpURLConnection conn = open(url, "POST");
        try {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + (entry.getValue() == null ? "" : entry.getValue()) + "\r\n").getBytes("UTF-8"));
            }
            for (int i = 0; i < files.size(); i++) {
                File file = new File(files.get(i));
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file" + i + "\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                out.write("\r\n".getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            return read(conn);
        } finally {
            conn.disconnect();
        }
    }

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(toBackend(url)).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        return conn;
    }

    private static String read(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(in, bytes);
        in.close();
        return bytes.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
