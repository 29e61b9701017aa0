package com.telsazo.wy.wjf.model;

import com.telsazo.wy.wjf.R;
import com.weiyun.lib.utils.StringUtils;

public class BankInfoModel {

    private String bankName;
    private String bankNumber;

    public static int checkData(String bankName, String bankNumber) {
        for (String field : new String[]{bankName, bankNumber}) {
            if (StringUtils.isEmpty(field)) {
                return R.string.bank_info_incomplete;
            }
        }
        return 0;
    }

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getBankNumber() { return bankNumber; }
    public void setBankNumber(String bankNumber) { this.bankNumber = bankNumber; }
}
