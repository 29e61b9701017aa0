/*
 * Bean for a version string and an update flag; isUpdate makes the JSON key update.
 */
package com.telsazo.wy.wjf.model;

public class VersionModel {

    private String version;
    private boolean update;

    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public boolean isUpdate() { return update; }
    public void setUpdate(boolean update) { this.update = update; }
}
