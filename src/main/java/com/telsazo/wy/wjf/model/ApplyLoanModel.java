/*
 * Bean with a single orderId property that fastjson fills from reply data.
 */
package com.telsazo.wy.wjf.model;

public class ApplyLoanModel {

    private String orderId;

    public String getOrderId() { return orderId; }
    public void setOrderId(String orderId) { this.orderId = orderId; }
}
