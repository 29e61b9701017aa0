package com.telsazo.wy.wjf.model;

/**
 * The reply envelope: code "0" is success, any other code a failure whose msg is shown.
 */
public class ApiResult {

    private String code;
    private String msg;
    private Object data;

    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
}
