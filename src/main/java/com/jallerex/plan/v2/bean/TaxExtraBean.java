/*
 * Holds extra tax-residence details for a person as eleven private String fields, with setters and
 * getters that read and write them without checks. Three constructors decide how much starts
 * filled: the no-argument one keeps the declared defaults, the one-argument one replaces only the
 * flag, and the full one replaces all eleven. Because the class is Serializable and every field is
 * a String, the whole object can be written and read back through Java serialization.
 */
package com.jallerex.plan.v2.bean;

import java.io.Serializable;

public class TaxExtraBean implements Serializable {
    /**
     * 是：1；否：0
     */
    private String nonResiFlag="1";
    /**
     * 英文姓（英文纳税人名称）
     */
    private String englishFamliyName="";
    /**
     * 英文名（英文纳税人名称）
     */
    private String englishFirstName="";

    /**
     * 出生日期（yyyymmdd）
     */
    private String birthDate="";
    /**
     * 居留地址（格式：XXX国XX市）
     */
    private String livingAddress="";
    /**
     * 居留地址（详细地址）
     */
    private String livingAddress2="";
    /**
     * 出生地址（格式：XXX国XX市）
     */
    private String birthAddress="";
    /**
     * 出生地址（详细地址）
     */
    private String birthAddress2="";
    /**
     * 纳税国别(地区)
     */
    private String taxCountry="";
    /**
     * 纳税人识别号
     */
    private String taxId="";
    /**
     * 纳税人识别号类型
     */
    private String specification="";


    /**
     * Setters store the argument as is, so passing null replaces the empty-string default with
     * null, and no format such as the date or address pattern described above is enforced.
     */
    public void setSpecification(String specification){
        this.specification = specification;
}
    public String getSpecification(){
        return this.specification;
    }
    public void setTaxCountry(String taxCountry){
        this.taxCountry = taxCountry;
    }
    public String getTaxCountry(){
        return this.taxCountry;
    }
    public void setTaxId(String taxId){
        this.taxId = taxId;
    }
    public String getTaxId(){
        return this.taxId;
    }
    public void setNonResiFlag(String nonResiFlag){
        this.nonResiFlag = nonResiFlag;
}
    public String getNonResiFlag(){
        return this.nonResiFlag;
    }
    public void setEnglishFamliyName(String englishFamliyName){
        this.englishFamliyName = englishFamliyName;
}
    public String getEnglishFamliyName(){
        return this.englishFamliyName;
    }
    public void setEnglishFirstName(String englishFirstName){
        this.englishFirstName = englishFirstName;
}
    public String getEnglishFirstName(){
        return this.englishFirstName;
    }
    public void setBirthDate(String birthDate){
        this.birthDate = birthDate;
}
    public String getBirthDate(){
        return this.birthDate;
    }
    public void setLivingAddress(String livingAddress){
        this.livingAddress = livingAddress;
}
    public String getLivingAddress(){
        return this.livingAddress;
    }
    public void setLivingAddress2(String livingAddress2){
        this.livingAddress2 = livingAddress2;
}
    public String getLivingAddress2(){
        return this.livingAddress2;
    }
    public void setBirthAddress(String birthAddress){
        this.birthAddress = birthAddress;
    }
    public String getBirthAddress(){
        return this.birthAddress;
    }
    public void setBirthAddress2(String birthAddress2){
        this.birthAddress2 = birthAddress2;
    }
    public String getBirthAddress2(){
        return this.birthAddress2;
    }
    /**
     * Assigns every argument directly in declaration order, so any null argument leaves that field
     * null instead of the empty default.
     */
    public TaxExtraBean(String nonResiFlag,String englishFamliyName,String englishFirstName,String birthDate,String livingAddress,String livingAddress2,String birthAddress,String birthAddress2,String taxCountry,String taxId, String specification) {
        this.nonResiFlag = nonResiFlag;
        this.englishFamliyName = englishFamliyName;
        this.englishFirstName = englishFirstName;
        this.birthDate = birthDate;
        this.livingAddress = livingAddress;
        this.livingAddress2 = livingAddress2;
        this.birthAddress = birthAddress;
        this.birthAddress2 = birthAddress2;
        this.taxCountry = taxCountry;
        this.taxId = taxId;
        this.specification = specification;

    }
    /**
     * Only the flag is set here, and the other ten fields keep their empty-string defaults.
     */
    public TaxExtraBean(String nonResiFlag) {
        this.nonResiFlag = nonResiFlag;
    }

    public TaxExtraBean() {
    }
}
