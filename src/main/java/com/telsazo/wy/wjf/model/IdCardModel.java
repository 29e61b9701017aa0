/*
 * Bean holding two image URL strings; nothing here checks that they are set or well formed.
 */
package com.telsazo.wy.wjf.model;

public class IdCardModel {

    private String frontUrl;
    private String faceUrl;

    public String getFrontUrl() { return frontUrl; }
    public void setFrontUrl(String frontUrl) { this.frontUrl = frontUrl; }
    public String getFaceUrl() { return faceUrl; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
}
