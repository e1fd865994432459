// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The fund market: the fund list by category with paging and a name/code filter
 * (/v2/market/fund/list) and the older grouped recommendations (/v3/fund_market/getFinancialRecommend).
 * Neither needs a session.
 */
final class MarketEndpoints {

    static final int FUND_PAGE = 10;
    /**
     * The app's fundType codes: the list request's (EquityFundFragment's tabs use 1, 6, 2, 3, 5, 7),
     * the fund page's (4 shows the seven-day yield) and ToolsUtils.getFundTypeName's.
     */
    static final List<String> FUND_TYPES = Arrays.asList("", "股票型", "债券型", "混合型", "货币型", "保本型", "指数型", "QDII");
    /** EquityBean's marker of a missing return. */
    static final double NO_VALUE = -1000;

    private MarketEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: fundType (code, "" = all), cycle (year0/1/2/3/5), index, mode (nature/mult/invest),
        // keyword (part of a fund code or name, optional), page (from 0) -> data: [EquityBean], best
        // return of the cycle first, 10 a page; [] past the end. Only the 1-year return is known.
        map.put("/v2/market/fund/list", req -> {
            String type = typeName(req.get("fundType"));
            String keyword = req.get("keyword").trim().toLowerCase();
            final String cycle = req.get("cycle").isEmpty() ? "year1" : req.get("cycle");
            List<Catalog.Fund> found = new ArrayList<>();
            for (Catalog.Fund f : req.state.catalog.funds) {
                if ((type.isEmpty() || type.equals(f.fundType)) && (keyword.isEmpty()
                        || f.fundCode.contains(keyword) || f.fundName.toLowerCase().contains(keyword))) {
                    found.add(f);
                }
            }
            Collections.sort(found, new Comparator<Catalog.Fund>() {
                @Override
                public int compare(Catalog.Fund a, Catalog.Fund b) {
                    return Double.compare(roe(b, cycle), roe(a, cycle));
                }
            });
            List<Object> out = new ArrayList<>();
            for (Catalog.Fund f : ContentEndpoints.page(found, req.getInt("page", 0), FUND_PAGE)) {
                out.add(equity(f));
            }
            return out;
        });

        // fields: token, uid, uuid -> data (RecommendBean): {coins, steady, longterm}, each {title,
        // content, prods: [{prodCode, prodName, prodType (fund/po), prodContent, roe, roeName, buyType,
        // duration, durationName, minIndividualAllotAmount, minIndividualAllotAmountName, selfType}]}:
        // money funds, then funds and portfolios of low risk (1-2), then the riskier ones. A group with
        // no products is left out.
        map.put("/v3/fund_market/getFinancialRecommend", req -> {
            Catalog c = req.state.catalog;
            List<Object> coins = new ArrayList<>();
            List<Object> steady = new ArrayList<>();
            List<Object> longterm = new ArrayList<>();
            for (Catalog.Fund f : c.funds) {
                (f.isMoney() ? coins : f.riskLevel <= 2 ? steady : longterm).add(prod(c, f.fundCode));
            }
            for (Catalog.Portfolio p : c.portfolios) {
                (p.riskLevel <= 2 ? steady : longterm).add(prod(c, p.poCode));
            }
            return Json.obj("coins", group("零钱理财", "随存随取的货币基金", coins),
                    "steady", group("稳健理财", "低波动的债券基金与组合", steady),
                    "longterm", group("长期投资", "追求长期增值的基金与组合", longterm));
        });
    }

    /** The fund type name of a list code: "" for no code (all funds), "?" for an unknown one (no fund). */
    static String typeName(String code) {
        if (code.isEmpty()) {
            return "";
        }
        int i = code.matches("\\d") ? Integer.parseInt(code) : 0;
        return i > 0 && i < FUND_TYPES.size() ? FUND_TYPES.get(i) : "?";
    }

    /** A fund type name's list code as a number (0 when unknown). */
    static int typeCode(Catalog.Fund f) {
        return Math.max(0, FUND_TYPES.indexOf(f.fundType));
    }

    /** The asset class the app names by number (ToolsUtils.getAssetTypeName): 1 stock, 2 bond, 3 money, 0 other. */
    static int assetCode(Catalog.Fund f) {
        switch (f.fundType) {
            case "股票型": case "指数型": return 1;
            case "债券型": return 2;
            case "货币型": return 3;
            default: return 0;
        }
    }

    /** Return of the cycle in percent, or NO_VALUE where the data has none. */
    static double roe(Catalog.Fund f, String cycle) {
        return "year1".equals(cycle) ? Json.round(f.yearlyRoe * 100, 2).doubleValue() : NO_VALUE;
    }

    private static Map<String, Object> equity(Catalog.Fund f) {
        double roe = roe(f, "year1");
        Map<String, Object> bean = Json.obj("fundCode", f.fundCode, "fundName", f.fundName, "fundPinyin", "",
                "level", f.riskLevel, "riskLevel", f.riskLevel, "amacRisk5Level", f.amacRisk5Level.replace("R", ""),
                "nav", f.nav(), "aNav", f.nav(), "tradeDate", f.navDate, "dayRoe", Json.rate(Json.ratio(f.nav(), f.prevNav()) - 1),
                "confirmDays", 1, "status", 0, "feeRate", 0, "rebate", 0, "allotRate", "{}",
                "personalLowestAllotAmountFirstTime", f.minAllotAmount, "personalLowestAllotAmountLater", f.minAllotAmount,
                "personalLowestInvestPlanAllotAmount", f.minAllotAmount,
                "natureYear1Roe", roe, "multYear1Roe", roe, "investYear1Roe", NO_VALUE);
        for (String key : new String[]{"natureYear0Roe", "natureYear2Roe", "natureYear3Roe", "natureYear5Roe",
                "multYear2Roe", "multYear3Roe", "multYear4Roe", "multYear5Roe", "investYear2Roe", "investYear3Roe",
                "investYear5Roe", "roe3Year", "establishRoe", "weekRoe", "month1Roe", "month3Roe", "month6Roe"}) {
            bean.put(key, NO_VALUE);
        }
        return bean;
    }

    /** A RecommendBean.ProdsBean, from the RecommendNewBean one of the same code. */
    private static Map<String, Object> prod(Catalog c, String code) {
        Map<String, Object> p = ContentEndpoints.product(c, code, 0, false);
        return Json.obj("prodCode", p.get("productCode"), "prodName", p.get("productName"),
                "prodType", p.get("productType"), "prodContent", p.get("productContent"), "roe", p.get("roe"),
                "roeName", p.get("roeName"), "buyType", 0, "duration", "", "durationName", "",
                "minIndividualAllotAmount", p.get("minIndividualAllotAmount"),
                "minIndividualAllotAmountName", p.get("minIndividualAllotAmountName"), "selfType", "0");
    }

    private static Map<String, Object> group(String title, String content, List<Object> prods) {
        return prods.isEmpty() ? null : Json.obj("title", title, "content", content, "prods", prods);
    }
}
