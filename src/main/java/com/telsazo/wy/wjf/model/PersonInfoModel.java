/*
 * Bean for personal details and a four-level region, with a static completeness check over the
 * same thirteen values.
 */
package com.telsazo.wy.wjf.model;

import com.telsazo.wy.wjf.R;
import com.weiyun.lib.utils.StringUtils;

import java.util.stream.Stream;

public class PersonInfoModel {

    /**
     * Fields cardNo, gender, address, fertility and faith line up by position with checkData's
     * idNumber, sex, detailAddress, children and religion parameters.
     */
    private String realName;
    private String cardNo;
    private String gender;
    private String birthday;
    private String province;
    private String city;
    private String district;
    private String smallDistrict;
    private String address;
    private String marital;
    private String fertility;
    private String education;
    private String faith;

    /**
     * Returns 0 only when all thirteen arguments are non-empty; one blank value, e.g. an empty
     * realName, gives R.string.person_info_incomplete. Only emptiness is checked, so a birthday
     * such as "1990-01-01" is never parsed here.
     */
    public static int checkData(String realName, String idNumber, String sex, String birthday, String province, String city, String district, String smallDistrict, String detailAddress, String marital, String children, String education, String religion) {
        return Stream.of(realName, idNumber, sex, birthday, province, city, district, smallDistrict, detailAddress, marital, children, education, religion).anyMatch(StringUtils::isEmpty) ? R.string.person_info_incomplete : 0;
    }

    /**
     * JSON keys come from these accessor names, e.g. cardNo, not from the checkData parameter
     * names.
     */
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getCardNo() { return cardNo; }
    public void setCardNo(String cardNo) { this.cardNo = cardNo; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getSmallDistrict() { return smallDistrict; }
    public void setSmallDistrict(String smallDistrict) { this.smallDistrict = smallDistrict; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getMarital() { return marital; }
    public void setMarital(String marital) { this.marital = marital; }
    public String getFertility() { return fertility; }
    public void setFertility(String fertility) { this.fertility = fertility; }
    public String getEducation() { return education; }
    public void setEducation(String education) { this.education = education; }
    public String getFaith() { return faith; }
    public void setFaith(String faith) { this.faith = faith; }
}
