/*
 * Bean with a single token property that fastjson fills from reply data.
 */
package com.telsazo.wy.wjf.model;

public class AkLoginModel {

    private String token;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
