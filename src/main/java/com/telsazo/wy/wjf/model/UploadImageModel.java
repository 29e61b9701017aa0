/*
 * Bean with a single url string property filled from reply data.
 */
package com.telsazo.wy.wjf.model;

public class UploadImageModel {

    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
