/*
 * Groups an account section and a detail section into one object, each held as a static nested
 * bean and reached through plain getter and setter pairs. AccountBean carries a holding's shares,
 * profits, net values, dates and payment code. DetailBean carries a product's rates, limits, type
 * codes, time windows, a tag list and a list of ContractBean name and url pairs. No method
 * computes anything: each getter returns its field and each setter overwrites it. No field has an
 * initializer, so unset references read as null and unset numbers as 0, unlike the sibling beans
 * that preset empty strings.
 */
package com.jallerex.plan.v2.bean;

import java.util.List;

public class QuanShangDetailBean {

    /**
     * Stays null until setAccount runs. getAccount hands back this same reference, so edits made
     * through it change the object held here.
     */
    private AccountBean account;
    /**
     * Same rules as account: it is null until setDetail runs, and it is shared by reference, not
     * copied.
     */
    private DetailBean detail;

    public AccountBean getAccount() {
        return account;
    }

    /**
     * Accepts null, which puts the field back to its unset state; the previous AccountBean is
     * simply dropped.
     */
    public void setAccount(AccountBean account) {
        this.account = account;
    }

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Replaces the held DetailBean; passing null makes getDetail return null again.
     */
    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    /**
     * Static, so it can be built and filled without an enclosing QuanShangDetailBean, then
     * attached with setAccount. Its String fields start null, not empty, so callers should check
     * them before calling string methods.
     */
    public static class AccountBean {

        /**
         * Identifiers are kept as Strings exactly as set; no format or emptiness check is made
         * here.
         */
        private String uid;
        private String accountId;
        private String fundCode;
        private String fundName;
        /**
         * Share counts and asset values are doubles, so decimal amounts are kept but may carry
         * binary rounding error when summed or compared exactly.
         */
        private double totalShare;
        private double totalShareAsset;
        /**
         * Each profit value and its rate are independent fields. Nothing here derives a rate from
         * its profit, so both must be set together to stay consistent.
         */
        private double holdingProfit;
        private double holdingProfitRate;
        private double previousProfit;
        private double previousProfitRate;
        private double accumulatedProfit;
        private double accumulatedProfitRate;
        /**
         * tradeNav pairs with preTradeNav, as navDate does with preNavDate and totalShare with
         * preTotalShare. Each side is set on its own and is never checked against the other.
         */
        private double tradeNav;
        private double preTradeNav;
        /**
         * Dates here are plain Strings. No parsing happens, so any format, or null, is stored as
         * given.
         */
        private String navDate;
        private String shareType;
        /**
         * income, dividend and estimatedProfit are stored independently; none of them feeds into
         * holdingProfit or accumulatedProfit in this class.
         */
        private double income;
        private double dividend;
        private double estimatedProfit;
        /**
         * duration is a String here and in DetailBean; the two are separate fields, and no link is
         * kept between them.
         */
        private String duration;
        /**
         * Free-form String; no set of allowed values is enforced here.
         */
        private String dividendMethod;
        /**
         * Declared int, unlike the double amounts around it, so a value with a fractional part
         * must be converted before setApplyAmount can store it.
         */
        private int applyAmount;
        /**
         * The 4Dec fields are set apart from accumulatedProfit, holdingProfit and previousProfit.
         * Nothing here rounds or copies one into the other, so both forms need setting.
         */
        private double accumulatedProfit4Dec;
        private double holdingProfit4Dec;
        private double previousProfit4Dec;
        /**
         * A double like totalShare; no rule here keeps it within totalShare.
         */
        private double frozenShare;
        private String shareId;
        private String tradeDate;
        private String preNavDate;
        /**
         * Stored as given. No check against any set of codes happens in this class, so an unknown
         * code passes through.
         */
        private String paymentMethodId;
        private double preTotalShare;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getFundCode() {
            return fundCode;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public String getFundName() {
            return fundName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public double getTotalShare() {
            return totalShare;
        }

        /**
         * Overwrites the field with no range check, so negative, NaN or infinite values are kept
         * and returned as given.
         */
        public void setTotalShare(double totalShare) {
            this.totalShare = totalShare;
        }

        public double getTotalShareAsset() {
            return totalShareAsset;
        }

        public void setTotalShareAsset(double totalShareAsset) {
            this.totalShareAsset = totalShareAsset;
        }

        public double getHoldingProfit() {
            return holdingProfit;
        }

        public void setHoldingProfit(double holdingProfit) {
            this.holdingProfit = holdingProfit;
        }

        public double getHoldingProfitRate() {
            return holdingProfitRate;
        }

        public void setHoldingProfitRate(double holdingProfitRate) {
            this.holdingProfitRate = holdingProfitRate;
        }

        public double getPreviousProfit() {
            return previousProfit;
        }

        public void setPreviousProfit(double previousProfit) {
            this.previousProfit = previousProfit;
        }

        public double getPreviousProfitRate() {
            return previousProfitRate;
        }

        public void setPreviousProfitRate(double previousProfitRate) {
            this.previousProfitRate = previousProfitRate;
        }

        public double getAccumulatedProfit() {
            return accumulatedProfit;
        }

        public void setAccumulatedProfit(double accumulatedProfit) {
            this.accumulatedProfit = accumulatedProfit;
        }

        public double getAccumulatedProfitRate() {
            return accumulatedProfitRate;
        }

        public void setAccumulatedProfitRate(double accumulatedProfitRate) {
            this.accumulatedProfitRate = accumulatedProfitRate;
        }

        public double getTradeNav() {
            return tradeNav;
        }

        public void setTradeNav(double tradeNav) {
            this.tradeNav = tradeNav;
        }

        public double getPreTradeNav() {
            return preTradeNav;
        }

        public void setPreTradeNav(double preTradeNav) {
            this.preTradeNav = preTradeNav;
        }

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

        public String getShareType() {
            return shareType;
        }

        public void setShareType(String shareType) {
            this.shareType = shareType;
        }

        public double getIncome() {
            return income;
        }

        public void setIncome(double income) {
            this.income = income;
        }

        public double getDividend() {
            return dividend;
        }

        public void setDividend(double dividend) {
            this.dividend = dividend;
        }

        public double getEstimatedProfit() {
            return estimatedProfit;
        }

        public void setEstimatedProfit(double estimatedProfit) {
            this.estimatedProfit = estimatedProfit;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDividendMethod() {
            return dividendMethod;
        }

        public void setDividendMethod(String dividendMethod) {
            this.dividendMethod = dividendMethod;
        }

        public int getApplyAmount() {
            return applyAmount;
        }

        /**
         * Takes an int, so a double amount must be cast or rounded first.
         */
        public void setApplyAmount(int applyAmount) {
            this.applyAmount = applyAmount;
        }

        public double getAccumulatedProfit4Dec() {
            return accumulatedProfit4Dec;
        }

        public void setAccumulatedProfit4Dec(double accumulatedProfit4Dec) {
            this.accumulatedProfit4Dec = accumulatedProfit4Dec;
        }

        public double getHoldingProfit4Dec() {
            return holdingProfit4Dec;
        }

        public void setHoldingProfit4Dec(double holdingProfit4Dec) {
            this.holdingProfit4Dec = holdingProfit4Dec;
        }

        public double getPreviousProfit4Dec() {
            return previousProfit4Dec;
        }

        public void setPreviousProfit4Dec(double previousProfit4Dec) {
            this.previousProfit4Dec = previousProfit4Dec;
        }

        public double getFrozenShare() {
            return frozenShare;
        }

        public void setFrozenShare(double frozenShare) {
            this.frozenShare = frozenShare;
        }

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        /**
         * Stores the string unchanged; setting null makes getTradeDate return null.
         */
        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public String getPreNavDate() {
            return preNavDate;
        }

        public void setPreNavDate(String preNavDate) {
            this.preNavDate = preNavDate;
        }

        public String getPaymentMethodId() {
            return paymentMethodId;
        }

        public void setPaymentMethodId(String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
        }

        public double getPreTotalShare() {
            return preTotalShare;
        }

        public void setPreTotalShare(double preTotalShare) {
            this.preTotalShare = preTotalShare;
        }
    }

    /**
     * Static, so it is built on its own and attached with setDetail. Its two List fields start
     * null, not empty, so callers must null-check getSaleTag and getContract before iterating.
     */
    public static class DetailBean {

        /**
         * yearlyRoe, nav and unitYield are ints, so they hold whole numbers only, unlike
         * AccountBean's double tradeNav. A fractional value has to be converted before its setter
         * is called.
         */
        private int yearlyRoe;
        private int nav;
        private String navDate;
        private String valueStartDate;
        /**
         * Rates are doubles stored as given; no scaling to or from a percentage happens here.
         */
        private double trusteeRate;
        private double managerRate;
        /**
         * The minimum hold, allot and redeem figures are only stored. No method here compares them
         * against AccountBean amounts or against each other.
         */
        private double minIndividualHoldVol;
        private double minIndividualAllotAmount;
        private double minIndividualRedeemVol;
        /**
         * fundName and fundCode also appear in AccountBean; the two copies are separate fields and
         * are never synced here.
         */
        private String fundName;
        private String trustee;
        private String manager;
        private String duration;
        /**
         * An int level stored as given; this class defines no allowed range for it.
         */
        private int amacRisk5Level;
        private int confirmPace;
        private int unitYield;
        private String expirationDate;
        /**
         * Long text fields such as riskWarn and managerInfo are stored as given, without length
         * limits.
         */
        private String riskWarn;
        private String managerInfo;
        private String expectedReturnDes;
        /**
         * An int count stored as given; zero or negative values are accepted.
         */
        private int periodsNum;
        private String fundCode;
        /**
         * buyType, profitType, refundPace, prodType and reserveType are bare int codes. Their
         * allowed values are not defined in this class, and any int is accepted.
         */
        private int buyType;
        private int profitType;
        private double availableAmount;
        private int refundPace;
        private int prodType;
        private int reserveType;
        /**
         * Start and end times are separate Strings. Nothing checks that the start comes before the
         * end, and the same holds for the allot dates and times below.
         */
        private String reserveStartTime;
        private String reserveEndTime;
        /**
         * selledAmount, availableAmount and totalSellAmount are independent doubles; none is
         * derived from the others here.
         */
        private double selledAmount;
        private String tradeRule;
        private int step;
        private String allotOpenStartDate;
        private String allotOpenEndDate;
        private String allotStartTime;
        private String allotEndTime;
        /**
         * Another date String; like the others, it is never parsed here.
         */
        private String transferIntoDate;
        private double totalSellAmount;
        /**
         * Kept as a String exactly as set; it is not parsed or checked as a URL here.
         */
        private String h5PageUrl;
        /**
         * Holds whatever list the setter receives. The getter returns that same list, so adding to
         * it changes this bean's tags.
         */
        private List<String> saleTag;
        /**
         * Null until setContract runs; it may hold any number of ContractBean entries, including
         * none.
         */
        private List<ContractBean> contract;

        public int getYearlyRoe() {
            return yearlyRoe;
        }

        public void setYearlyRoe(int yearlyRoe) {
            this.yearlyRoe = yearlyRoe;
        }

        public int getNav() {
            return nav;
        }

        public void setNav(int nav) {
            this.nav = nav;
        }

        public String getNavDate() {
            return navDate;
        }

        public void setNavDate(String navDate) {
            this.navDate = navDate;
        }

        public String getValueStartDate() {
            return valueStartDate;
        }

        public void setValueStartDate(String valueStartDate) {
            this.valueStartDate = valueStartDate;
        }

        public double getTrusteeRate() {
            return trusteeRate;
        }

        public void setTrusteeRate(double trusteeRate) {
            this.trusteeRate = trusteeRate;
        }

        public double getManagerRate() {
            return managerRate;
        }

        public void setManagerRate(double managerRate) {
            this.managerRate = managerRate;
        }

        public double getMinIndividualHoldVol() {
            return minIndividualHoldVol;
        }

        public void setMinIndividualHoldVol(double minIndividualHoldVol) {
            this.minIndividualHoldVol = minIndividualHoldVol;
        }

        public double getMinIndividualAllotAmount() {
            return minIndividualAllotAmount;
        }

        public void setMinIndividualAllotAmount(double minIndividualAllotAmount) {
            this.minIndividualAllotAmount = minIndividualAllotAmount;
        }

        public double getMinIndividualRedeemVol() {
            return minIndividualRedeemVol;
        }

        public void setMinIndividualRedeemVol(double minIndividualRedeemVol) {
            this.minIndividualRedeemVol = minIndividualRedeemVol;
        }

        public String getFundName() {
            return fundName;
        }

        public void setFundName(String fundName) {
            this.fundName = fundName;
        }

        public String getTrustee() {
            return trustee;
        }

        public void setTrustee(String trustee) {
            this.trustee = trustee;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public int getAmacRisk5Level() {
            return amacRisk5Level;
        }

        public void setAmacRisk5Level(int amacRisk5Level) {
            this.amacRisk5Level = amacRisk5Level;
        }

        public int getConfirmPace() {
            return confirmPace;
        }

        public void setConfirmPace(int confirmPace) {
            this.confirmPace = confirmPace;
        }

        public int getUnitYield() {
            return unitYield;
        }

        public void setUnitYield(int unitYield) {
            this.unitYield = unitYield;
        }

        public String getExpirationDate() {
            return expirationDate;
        }

        public void setExpirationDate(String expirationDate) {
            this.expirationDate = expirationDate;
        }

        public String getRiskWarn() {
            return riskWarn;
        }

        public void setRiskWarn(String riskWarn) {
            this.riskWarn = riskWarn;
        }

        public String getManagerInfo() {
            return managerInfo;
        }

        public void setManagerInfo(String managerInfo) {
            this.managerInfo = managerInfo;
        }

        public String getExpectedReturnDes() {
            return expectedReturnDes;
        }

        public void setExpectedReturnDes(String expectedReturnDes) {
            this.expectedReturnDes = expectedReturnDes;
        }

        public int getPeriodsNum() {
            return periodsNum;
        }

        public void setPeriodsNum(int periodsNum) {
            this.periodsNum = periodsNum;
        }

        public String getFundCode() {
            return fundCode;
        }

        public void setFundCode(String fundCode) {
            this.fundCode = fundCode;
        }

        public int getBuyType() {
            return buyType;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public int getProfitType() {
            return profitType;
        }

        public void setProfitType(int profitType) {
            this.profitType = profitType;
        }

        public double getAvailableAmount() {
            return availableAmount;
        }

        public void setAvailableAmount(double availableAmount) {
            this.availableAmount = availableAmount;
        }

        public int getRefundPace() {
            return refundPace;
        }

        public void setRefundPace(int refundPace) {
            this.refundPace = refundPace;
        }

        public int getProdType() {
            return prodType;
        }

        public void setProdType(int prodType) {
            this.prodType = prodType;
        }

        public int getReserveType() {
            return reserveType;
        }

        public void setReserveType(int reserveType) {
            this.reserveType = reserveType;
        }

        public String getReserveStartTime() {
            return reserveStartTime;
        }

        public void setReserveStartTime(String reserveStartTime) {
            this.reserveStartTime = reserveStartTime;
        }

        public String getReserveEndTime() {
            return reserveEndTime;
        }

        public void setReserveEndTime(String reserveEndTime) {
            this.reserveEndTime = reserveEndTime;
        }

        public double getSelledAmount() {
            return selledAmount;
        }

        public void setSelledAmount(double selledAmount) {
            this.selledAmount = selledAmount;
        }

        public String getTradeRule() {
            return tradeRule;
        }

        public void setTradeRule(String tradeRule) {
            this.tradeRule = tradeRule;
        }

        public int getStep() {
            return step;
        }

        /**
         * Any int is accepted, including negatives; the class defines no sequence of steps.
         */
        public void setStep(int step) {
            this.step = step;
        }

        public String getAllotOpenStartDate() {
            return allotOpenStartDate;
        }

        public void setAllotOpenStartDate(String allotOpenStartDate) {
            this.allotOpenStartDate = allotOpenStartDate;
        }

        public String getAllotOpenEndDate() {
            return allotOpenEndDate;
        }

        public void setAllotOpenEndDate(String allotOpenEndDate) {
            this.allotOpenEndDate = allotOpenEndDate;
        }

        public String getAllotStartTime() {
            return allotStartTime;
        }

        public void setAllotStartTime(String allotStartTime) {
            this.allotStartTime = allotStartTime;
        }

        public String getAllotEndTime() {
            return allotEndTime;
        }

        public void setAllotEndTime(String allotEndTime) {
            this.allotEndTime = allotEndTime;
        }

        public String getTransferIntoDate() {
            return transferIntoDate;
        }

        public void setTransferIntoDate(String transferIntoDate) {
            this.transferIntoDate = transferIntoDate;
        }

        public double getTotalSellAmount() {
            return totalSellAmount;
        }

        public void setTotalSellAmount(double totalSellAmount) {
            this.totalSellAmount = totalSellAmount;
        }

        public List<String> getSaleTag() {
            return saleTag;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * getSaleTag.
         */
        public void setSaleTag(List<String> saleTag) {
            this.saleTag = saleTag;
        }

        public String getH5PageUrl() {
            return h5PageUrl;
        }

        public void setH5PageUrl(String h5PageUrl) {
            this.h5PageUrl = h5PageUrl;
        }

        public List<ContractBean> getContract() {
            return contract;
        }

        /**
         * The same sharing applies as in setSaleTag: the list is kept by reference, and null
         * clears it.
         */
        public void setContract(List<ContractBean> contract) {
            this.contract = contract;
        }

        /**
         * A name and url pair, both Strings that start null. It is static, so entries can be built
         * alone and collected into the list passed to setContract.
         */
        public static class ContractBean{

            private String name;
            private String url;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUrl() {
                return url;
            }

            /**
             * The url is stored as given; nothing checks its form.
             */
            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
