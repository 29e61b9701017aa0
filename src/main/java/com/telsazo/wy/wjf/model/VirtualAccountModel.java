/*
 * Bean of three strings, vaNumber, bankType and amount; amount is text here, unlike the long
 * amount in MainIndexModel.Product.
 */
package com.telsazo.wy.wjf.model;

public class VirtualAccountModel {

    private String vaNumber;
    private String bankType;
    private String amount;

    public String getVaNumber() { return vaNumber; }
    public void setVaNumber(String vaNumber) { this.vaNumber = vaNumber; }
    public String getBankType() { return bankType; }
    public void setBankType(String bankType) { this.bankType = bankType; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
}
