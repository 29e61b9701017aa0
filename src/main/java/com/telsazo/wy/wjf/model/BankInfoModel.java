/*
 * Bean for a bank name and number, with a static check run before the pair is sent.
 */
package com.telsazo.wy.wjf.model;

import com.telsazo.wy.wjf.R;
import com.weiyun.lib.utils.StringUtils;

import java.util.stream.Stream;

public class BankInfoModel {

    private String bankName;
    private String bankNumber;

    /**
     * Returns 0 when both are filled, else a message resource id; e.g. ("BCA", "") gives
     * bank_info_incomplete.
     */
    public static int checkData(String bankName, String bankNumber) {
        return Stream.of(bankName, bankNumber).anyMatch(StringUtils::isEmpty) ? R.string.bank_info_incomplete : 0;
    }

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBankNumber() { return bankNumber; }
    public void setBankNumber(String bankNumber) { this.bankNumber = bankNumber; }
}
