/*
 * Describes a fund through private fields with plain getters and setters and no constructor, so
 * strings start null and numbers start at 0. Statuses and dates are free text that this class
 * neither parses nor checks.
 */
package com.jallerex.plan.v2.bean;

/*
 * 未开通的活期宝
 */
public class NoOpenHuoQiBean
{
    private String fundName;         // 基金名称
    private String fundCode;    // 基金代码
    private String fundCorpName;    // 基金公司名称
    private int fundType;           // 基金类型
    private String navDate;         // 日期
    /**
     * An int, so it holds no fractional part; accumulatedNav below has the same limit.
     */
    private int nav;                // 万份收益
    private int accumulatedNav;     // 货币型累计万份收益
    /**
     * roeDay, unitYield and yearlyRoe are doubles, unlike the int nav fields, so they keep
     * fractional values.
     */
    private double roeDay;          // 日收益率
    /**
     * Plain text, so no date format is checked; the same holds for navDate.
     */
    private String statusDate;      // 可转入可转出状态更新日期
    /**
     * A free-text status; its setter accepts any string, including null.
     */
    private String convertStatus;   // 转入转出状态
    private String periodicStatus;  // 定期定额状态
    private String fundStatus;  // 基金状态
    /**
     * Has no link to nav or roeDay in this class; each is set on its own.
     */
    private double unitYield;
    private double yearlyRoe;       // 近一年收益率

    public String getFundCode() {
        return fundCode;
    }

    public String getFundCorpName() {
        return fundCorpName;
    }

    public String getFundName() {
        return fundName;
    }

    public String getFundStatus() {
        return fundStatus;
    }

    public int getFundType() {
        return fundType;
    }

    public int getAccumulatedNav() {
        return accumulatedNav;
    }

    public String getConvertStatus() {
        return convertStatus;
    }

    public String getNavDate() {
        return navDate;
    }

    public int getNav() {
        return nav;
    }

    public String getPeriodicStatus() {
        return periodicStatus;
    }

    public double getRoeDay() {
        return roeDay;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public double getUnitYield() {
        return unitYield;
    }

    public double getYearlyRoe() {
        return yearlyRoe;
    }

    public void setAccumulatedNav(int accumulatedNav) {
        this.accumulatedNav = accumulatedNav;
    }

    public void setConvertStatus(String convertStatus) {
        this.convertStatus = convertStatus;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public void setFundCorpName(String fundCorpName) {
        this.fundCorpName = fundCorpName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public void setFundStatus(String fundStatus) {
        this.fundStatus = fundStatus;
    }

    public void setFundType(int fundType) {
        this.fundType = fundType;
    }

    /**
     * Takes an int to match the field, so a decimal value must be converted before the call.
     */
    public void setNav(int nav) {
        this.nav = nav;
    }

    public void setNavDate(String navDate) {
        this.navDate = navDate;
    }

    public void setPeriodicStatus(String periodicStatus) {
        this.periodicStatus = periodicStatus;
    }

    /**
     * Stores the value as given, with no range check.
     */
    public void setRoeDay(double roeDay) {
        this.roeDay = roeDay;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public void setUnitYield(double unitYield) {
        this.unitYield = unitYield;
    }

    public void setYearlyRoe(double yearlyRoe) {
        this.yearlyRoe = yearlyRoe;
    }
}
