/*
 * Bean pairing an orderId with a free-text status, e.g. "reviewing" or "cancelled".
 */
package com.telsazo.wy.wjf.model;

public class LoanProgressModel {

    private String orderId;
    private String status;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}
