/*
 * Mutable holder for a picture address, a type and a web view address, each with its own getter
 * and setter.
 */
package com.daltalix.spellgroup.bean;

import java.io.Serializable;

/**
 * One picture of a banner: its address, and what a tap opens.
 */
public class ImgBean implements Serializable {
    private String url;
    /**
     * type is free text; no values are checked here.
     */
    private String type;
    private String webviewUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }
}
