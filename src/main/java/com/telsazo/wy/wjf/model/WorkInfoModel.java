/*
 * Bean for employment details, a four-level region and a certificate URL, with a static
 * completeness check over the same twelve values.
 */
package com.telsazo.wy.wjf.model;

import com.telsazo.wy.wjf.R;
import com.weiyun.lib.utils.StringUtils;

import java.util.stream.Stream;

public class WorkInfoModel {

    private String identity;
    private String companyName;
    private String companyTel;
    private String companyAddress;
    private String entryTime;
    /**
     * Income and payday are strings, so a value such as "5000000" is kept as sent, with no numeric
     * check.
     */
    private String monthIncome;
    private String payday;
    private String province;
    private String city;
    private String district;
    private String smallDistrict;
    /**
     * checkData's certificateImage parameter lines up with this field by position, as provinces
     * does with province.
     */
    private String certificateUrl;

    /**
     * Returns 0 only when all twelve arguments are non-empty; an empty certificateImage alone
     * gives R.string.work_info_incomplete, so a certificate URL is required before sending.
     */
    public static int checkData(String identity, String companyName, String companyTel, String companyAddress, String entryTime, String monthIncome, String payday, String provinces, String city, String district, String smallDistrict, String certificateImage) {
        return Stream.of(identity, companyName, companyTel, companyAddress, entryTime, monthIncome, payday, provinces, city, district, smallDistrict, certificateImage).anyMatch(StringUtils::isEmpty) ? R.string.work_info_incomplete : 0;
    }

    /**
     * fastjson maps each field through these accessors, so the JSON key is certificateUrl, not the
     * parameter name.
     */
    public String getIdentity() { return identity; }
    public void setIdentity(String identity) { this.identity = identity; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getCompanyTel() { return companyTel; }
    public void setCompanyTel(String companyTel) { this.companyTel = companyTel; }
    public String getCompanyAddress() { return companyAddress; }
    public void setCompanyAddress(String companyAddress) { this.companyAddress = companyAddress; }
    public String getEntryTime() { return entryTime; }
    public void setEntryTime(String entryTime) { this.entryTime = entryTime; }
    public String getMonthIncome() { return monthIncome; }
    public void setMonthIncome(String monthIncome) { this.monthIncome = monthIncome; }
    public String getPayday() { return payday; }
    public void setPayday(String payday) { this.payday = payday; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getSmallDistrict() { return smallDistrict; }
    public void setSmallDistrict(String smallDistrict) { this.smallDistrict = smallDistrict; }
    public String getCertificateUrl() { return certificateUrl; }
    public void setCertificateUrl(String certificateUrl) { this.certificateUrl = certificateUrl; }
}
