/*
 * Bean for a contact form: a household block, three contacts each with name, relation and phone,
 * and a four-level region. chechData validates the same sixteen values, passed as loose strings
 * rather than as a bean, before they are sent.
 */
package com.telsazo.wy.wjf.model;

import com.telsazo.wy.wjf.R;
import com.weiyun.lib.utils.StringUtils;

import java.util.stream.Stream;

public class ContactModel {

    /**
     * Household block, all plain strings with no format checks.
     */
    private String familiesNumber;
    private String homePhone;
    private String homeAddress;
    /**
     * Contacts one to three repeat the same name, relation and phone triple, and the check
     * requires all three contacts to be complete.
     */
    private String contactOneName;
    private String contactOneRelation;
    private String contactOnePhone;
    private String contactTwoName;
    private String contactTwoRelation;
    private String contactTwoPhone;
    private String contactThreeName;
    private String contactThreeRelation;
    private String contactThreePhone;
    /**
     * Region from province down to smallDistrict; the same four names recur in PersonInfoModel and
     * WorkInfoModel.
     */
    private String province;
    private String city;
    private String district;
    private String smallDistrict;

    /**
     * Returns 0 only when every one of the sixteen arguments is non-empty; a single empty one,
     * such as an empty or, as the tests show, null smallDistrict, gives
     * R.string.contact_incomplete. The arguments follow the field order, so a new field must be
     * added both to the parameter list and to the Stream.of call, or it goes unchecked.
     */
    public static int chechData(String familiesNumber, String homePhone, String homeAddress, String contactOneName, String contactOneRelation, String contactOnePhone, String contactTwoName, String contactTwoRelation, String contactTwoPhone, String contactThreeName, String contactThreeRelation, String contactThreePhone, String province, String city, String district, String smallDistrict) {
        return Stream.of(familiesNumber, homePhone, homeAddress, contactOneName, contactOneRelation, contactOnePhone, contactTwoName, contactTwoRelation, contactTwoPhone, contactThreeName, contactThreeRelation, contactThreePhone, province, city, district, smallDistrict).anyMatch(StringUtils::isEmpty) ? R.string.contact_incomplete : 0;
    }

    /**
     * fastjson reads and writes each field through these accessors by property name, so renaming
     * one changes its JSON key.
     */
    public String getFamiliesNumber() { return familiesNumber; }
    public void setFamiliesNumber(String familiesNumber) { this.familiesNumber = familiesNumber; }
    public String getHomePhone() { return homePhone; }
    public void setHomePhone(String homePhone) { this.homePhone = homePhone; }
    public String getHomeAddress() { return homeAddress; }
    public void setHomeAddress(String homeAddress) { this.homeAddress = homeAddress; }
    public String getContactOneName() { return contactOneName; }
    public void setContactOneName(String contactOneName) { this.contactOneName = contactOneName; }
    public String getContactOneRelation() { return contactOneRelation; }
    public void setContactOneRelation(String contactOneRelation) { this.contactOneRelation = contactOneRelation; }
    public String getContactOnePhone() { return contactOnePhone; }
    public void setContactOnePhone(String contactOnePhone) { this.contactOnePhone = contactOnePhone; }
    public String getContactTwoName() { return contactTwoName; }
    public void setContactTwoName(String contactTwoName) { this.contactTwoName = contactTwoName; }
    public String getContactTwoRelation() { return contactTwoRelation; }
    public void setContactTwoRelation(String contactTwoRelation) { this.contactTwoRelation = contactTwoRelation; }
    public String getContactTwoPhone() { return contactTwoPhone; }
    public void setContactTwoPhone(String contactTwoPhone) { this.contactTwoPhone = contactTwoPhone; }
    public String getContactThreeName() { return contactThreeName; }
    public void setContactThreeName(String contactThreeName) { this.contactThreeName = contactThreeName; }
    public String getContactThreeRelation() { return contactThreeRelation; }
    public void setContactThreeRelation(String contactThreeRelation) { this.contactThreeRelation = contactThreeRelation; }
    public String getContactThreePhone() { return contactThreePhone; }
    public void setContactThreePhone(String contactThreePhone) { this.contactThreePhone = contactThreePhone; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getSmallDistrict() { return smallDistrict; }
    public void setSmallDistrict(String smallDistrict) { this.smallDistrict = smallDistrict; }
}
