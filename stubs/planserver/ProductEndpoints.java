// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Market, products and reading: the Discover article search and an author's column
 * (/app_discover/search, /app_discover/financial), the fund page (/market/fund/get), the
 * portfolios of the self-select market and of smart investing (/v2/trade/po/*), and the broker
 * fund list (/v3/securities/info/get_list). Only the broker list needs a session.
 */
final class ProductEndpoints {

    private ProductEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: words, pageNo (from 0), pageSize -> data: [CommonTabBean] of every type whose
        // title contains the words, newest first; [] for no words or past the end.
        map.put("/app_discover/search", req -> {
            String words = req.get("words").trim();
            List<Catalog.Article> found = new ArrayList<>();
            for (String type : new String[]{"hotspot", "pushBook", "college", "financial"}) {
                for (Catalog.Article a : ContentEndpoints.articles(req.state.catalog, type, 0, Integer.MAX_VALUE)) {
                    if (!words.isEmpty() && a.title.contains(words)) {
                        found.add(a);
                    }
                }
            }
            found.sort((a, b) -> b.beginTime.compareTo(a.beginTime));
            return ContentEndpoints.page(found, req.getInt("pageNo", 0), req.getInt("pageSize", 10));
        });

        // fields: aid, pageNo (from 0), pageSize -> data: [CommonTabBean] of the author's column,
        // newest first.
        map.put("/app_discover/financial", req -> {
            List<Catalog.Article> found = new ArrayList<>();
            for (Catalog.Article a : ContentEndpoints.articles(req.state.catalog, "financial", 0, Integer.MAX_VALUE)) {
                if (a.aid.equals(req.get("aid"))) {
                    found.add(a);
                }
            }
            return ContentEndpoints.page(found, req.getInt("pageNo", 0), req.getInt("pageSize", 10));
        });

        // fields: token, uid, uuid -> data: {po: MyGroupBean, poRoes, indexRoes: {roes: {all, year,
        // year3, year5: {roe, volatility}}, values: [daily return]}}: the portfolio of the signed-in
        // user's risk level (without a session or level the first one). indexRoes follow the index
        // fund of the catalog (沪深300).
        map.put("/v2/trade/po/get", req -> {
            State.User u = req.user();
            int level = u == null ? 0 : u.levelNumber();
            Catalog.Portfolio po = HomeEndpoints.portfolioFor(req.state.catalog, level);
            return poAnswer(req.state.catalog, po, level > 0 ? level : po.level);
        });
        // fields: token, uid, uuid, poCode -> the same for the portfolio of the code.
        map.put("/v2/trade/po/getCode", req -> {
            Catalog.Portfolio po = TradeEndpoints.portfolio(req);
            return poAnswer(req.state.catalog, po, po.level);
        });
        // fields: token, uid, uuid, level (1-10) -> the same for the portfolio of that risk level;
        // po.level is the level asked (GroupFragment saves it as the user's risk).
        map.put("/v2/trade/po/level", req -> {
            int level = req.getInt("level", 0);
            if (level < 1 || level > 10) {
                throw req.refuse("风险等级无效");
            }
            return poAnswer(req.state.catalog, HomeEndpoints.portfolioFor(req.state.catalog, level), level);
        });
        // fields: token, uid, uuid -> data: the MyGroupBean of /v2/trade/po/get's portfolio, for the
        // signed-in user's saved level (the risk notice opens BuyGroupUI with it).
        map.put("/group/simple", req -> {
            int level = req.requireUser().levelNumber();
            Catalog.Portfolio po = HomeEndpoints.portfolioFor(req.state.catalog, level);
            return myGroup(req.state.catalog, po, level > 0 ? level : po.level);
        });
        // fields: token, uid, uuid, fundCode -> data: {detail: MarketFundMsgBean (fundType as
        // ToolsUtils.getFundTypeName reads it, yearlyRoe a fraction, roe3Year the return since the
        // first nav in percent), roes: {week, month, quarter, year, all: {roe, volatility}} in
        // percent, history: [daily return, a fraction]}.
        map.put("/market/fund/get", req -> {
            Catalog.Fund f = TradeEndpoints.fund(req);
            double[] navs = f.navHistory;
            Map<String, Object> detail = Json.obj("fundCode", f.fundCode, "fundName", f.fundName,
                    "fundType", MarketEndpoints.typeCode(f), "level", f.riskLevel, "riskLevel", f.riskLevel,
                    "amacRisk5Level", Integer.parseInt(f.amacRisk5Level.replace("R", "")), "canAllot", 1, "canBuy", 1,
                    "onSale", 1, "fundStatus", 0, "investPlanStatus", 1, "confirmPace", 1, "returnPace", 1,
                    "dayRoe", Json.rate(Json.ratio(f.nav(), f.prevNav()) - 1), "unitYield", f.unitYield,
                    "yearlyRoe", f.yearlyRoe, "roe3Year", growth(navs, navs.length - 1), "feeRate", 0, "rebate", 0,
                    "personalLowestAllotAmountFirstTime", f.minAllotAmount, "personalLowestAllotAmountLater", f.minAllotAmount,
                    "personalLowestInvestPlanAllotAmount", f.minAllotAmount,
                    "allotRate", Json.obj("feeRatio", 0, "lowerLimit", 0, "limitUnit", "元", "upperLimit", ""),
                    "portfolioAsset", Json.obj("date", f.navDate, "netAsset", 0, "bondRate", 0, "cashRate", 0, "stockRate", 0),
                    "ranks", Json.obj());
            return Json.obj("detail", detail, "roes", fundRoes(f), "history", dailyReturns(navs));
        });
        // fields: token, uid, uuid, poCode, fundCode -> data: {poFund: the portfolio's entry of the
        // fund (MyGroupBean's, percent a fraction) with level 1-3 as the page names it (低, 中, 高;
        // 极低 counts as 低), roes as /market/fund/get's, stocks: [] (the catalog keeps no top stocks
        // of a fund), history: [daily return, a fraction]}.
        map.put("/v2/trade/po/fund", req -> {
            Catalog.Portfolio po = TradeEndpoints.portfolio(req);
            for (Catalog.Part part : po.composition) {
                if (part.fundCode.equals(req.get("fundCode"))) {
                    Catalog.Fund f = req.state.catalog.fund(part.fundCode);
                    Map<String, Object> poFund = poFund(f, po, part);
                    poFund.put("level", Math.max(1, f.riskLevel - 1));
                    return Json.obj("poFund", poFund, "roes", fundRoes(f), "stocks", new ArrayList<>(), "history", dailyReturns(f.navHistory));
                }
            }
            throw req.refuse("组合内无该基金");
        });
        // fields: token, uid, uuid -> data: [SelfGroupFund] of every portfolio (poType "12":
        // annualCompoundedReturn, the yearly return as a fraction in text; "10": yearlyRoe, the
        // seven-day yield as a fraction, and unitYield).
        map.put("/v2/trade/po/get_third_pos", req -> {
            Catalog c = req.state.catalog;
            List<Object> out = new ArrayList<>();
            for (Catalog.Portfolio po : c.portfolios) {
                double[] navs = po.navHistory(c);
                out.add(Json.obj("id", out.size() + 1, "poCode", po.poCode, "poName", po.poName, "poType", po.poType,
                        "level", po.level, "amacRisk5Level", po.amacRisk5Level.replace("R", ""),
                        "annualCompoundedReturn", Json.rate(po.yearlyRoe).toPlainString(), "yearlyRoe", yearly(c, po),
                        "unitYield", Json.round(po.unitYield(c), 4),
                        "nav", Json.round(navs[navs.length - 1], 4).toPlainString(), "navDate", po.navDate(c),
                        "personalLowestBuyAmount", (int) po.minBuyAmount, "personalHighestBuyAmount", 0,
                        "walletFeeRatio", 0, "bankFeeRatio", 0, "canAdjust", 1, "ver", 1,
                        "tradeRuleDetails", Json.obj("buyConfirm", "T+1", "buyShare", "", "redeemConfirm", "T+1",
                                "redeemShare", "", "remark", "基金组合 · " + ContentEndpoints.riskText(po.riskLevel) + "风险")));
            }
            return out;
        });
        // fields: token, uid, uuid -> data: [QuanShangListBean]: the broker products on sale to a
        // signed-in user (the catalog's securities).
        map.put("/v3/securities/info/get_list", req -> {
            req.requireUser();
            List<Object> list = new ArrayList<>();
            for (Catalog.Fund f : req.state.catalog.securities) {
                list.add(BrokerEndpoints.detail(req, f));
            }
            return list;
        });
        // fields: token, uid, uuid, poCode -> data: SelfPoDetailBean of a portfolio: its poType;
        // annualCompoundedReturn and the returns in percent, volatility as text with "%", the nav
        // curve as oneYearRoeList (accRoe, % from the first day; for "10" yearlyRoe, the day's
        // seven-day yield in %), its last 22, 66 and 130 days as the one-, three- and six-month lists,
        // and the composition; yearlyRoe (for "10" the seven-day yield) a
        // fraction in text, unitYield the income per 10,000.
        map.put("/v2/trade/po/get_third_po_detail", req -> {
            Catalog c = req.state.catalog;
            Catalog.Portfolio po = TradeEndpoints.portfolio(req);
            double[] navs = po.navHistory(c);
            double[] yields = po.sevenDayYields(c);
            String nav = Json.round(navs[navs.length - 1], 4).toPlainString();
            double peak = navs[0];
            double drawdown = 0;
            List<Object> curve = new ArrayList<>();
            for (int i = 0; i < navs.length; i++) {
                peak = Math.max(peak, navs[i]);
                drawdown = Math.max(drawdown, 1 - navs[i] / peak);
                int day = yields.length - navs.length + i;
                curve.add(Json.obj("navDate", LocalDate.parse(po.navDate(c)).minusDays(navs.length - 1 - i).toString(), "nav", Json.round(navs[i], 4).toPlainString(),
                        "accRoe", Json.round((Json.ratio(navs[i], navs[0]) - 1) * 100, 2).toPlainString(),
                        "yearlyRoe", "10".equals(po.poType) && day >= 0 ? Json.round(yields[day] * 100, 3).toPlainString()
                                : Json.rate(po.yearlyRoe).toPlainString(), "dailyReturn", "0"));
            }
            List<Object> composition = new ArrayList<>();
            for (Catalog.Part part : po.composition) {
                Catalog.Fund f = c.fund(part.fundCode);
                composition.add(Json.obj("prodCode", f.fundCode, "prodName", f.fundName,
                        "percent", Json.round(part.percent, 4).toPlainString(), "yearlyRoe", Json.rate(f.yearlyRoe).toPlainString(),
                        "dailyReturn", Json.round((Json.ratio(f.nav(), f.prevNav()) - 1) * 100, 2).toPlainString(),
                        "nav", Json.round(f.nav(), 4).toPlainString(), "navDate", f.navDate,
                        "amacRisk5Level", Integer.parseInt(f.amacRisk5Level.replace("R", "")), "riskLevel", f.riskLevel));
            }
            Map<String, Object> rules = Json.obj("buyConfirm", "T+1", "redeemConfirm", "T+1", "redeemShare", "",
                    "remark", "基金组合", "showProfit", "1", "redeemFeeRatioMsg", "");
            return Json.obj("poCode", po.poCode, "poName", po.poName, "nav", nav, "navDate", po.navDate(c),
                    "unitYield", Json.round(po.unitYield(c), 4).toPlainString(),
                    "annualCompoundedReturn", Json.round(po.yearlyRoe * 100, 2).toPlainString(),
                    "yearlyRoe", Json.rate(yearly(c, po)).toPlainString(), "yearRoe", Json.round(po.yearlyRoe * 100, 2),
                    "dailyReturn", Json.round((Json.ratio(navs[navs.length - 1], navs[Math.max(0, navs.length - 2)]) - 1) * 100, 2),
                    "volatility", Json.round(volatility(navs) * 100, 2).toPlainString() + "%",
                    "maxDrawdown", Json.round(drawdown * 100, 2).toPlainString(), "periodDays", String.valueOf(navs.length),
                    "riskLevel", po.riskLevel, "amacRisk5Level", Integer.parseInt(po.amacRisk5Level.replace("R", "")), "poStatus", "0",
                    "personalLowestBuyAmount", Json.round(po.minBuyAmount, 0).toPlainString(), "personalHighestBuyAmount", "",
                    "canBuy", true, "canRedeem", true, "poDesc", "", "poRichDesc", "",
                    "poInfo", Json.obj("poCode", po.poCode, "poName", po.poName, "level", po.level, "poType", po.poType,
                            "nav", nav, "navDate", po.navDate(c), "yearlyRoe", yearly(c, po), "walletFeeRatio", 0,
                            "redeemFeeRatio", 0, "bankFeeRatio", 0, "personalLowestBuyAmount", Json.round(po.minBuyAmount, 0).toPlainString(),
                            "annualCompoundedReturn", Json.round(po.yearlyRoe * 100, 2).toPlainString(), "canAdjust", 1,
                            "tradeRuleDetails", rules),
                    "oneMonthRoeList", curve.subList(Math.max(0, navs.length - 22), navs.length),
                    "threeMonthRoeList", curve.subList(Math.max(0, navs.length - 66), navs.length),
                    "sixMonthRoeList", curve.subList(Math.max(0, navs.length - 130), navs.length), "oneYearRoeList", curve,
                    "composition", composition, "poManagers", new ArrayList<>());
        });
    }

    /** The rate a portfolio is shown with: a money portfolio's ("10") last seven-day yield, else its yearly return. */
    static double yearly(Catalog c, Catalog.Portfolio po) {
        double[] yields = po.sevenDayYields(c);
        return "10".equals(po.poType) && yields.length > 0 ? yields[yields.length - 1] : po.yearlyRoe;
    }

    /**
     * The series LineChartFragment draws: each day's return on the day before as a fraction, from
     * the second day on (the chart grows 1 by them).
     */
    static List<Object> dailyReturns(double[] navs) {
        List<Object> out = new ArrayList<>();
        for (int i = 1; i < navs.length; i++) {
            out.add(Json.round(Json.ratio(navs[i], navs[i - 1]) - 1, 6));
        }
        return out;
    }

    /** Return in percent over the last days (at most the whole history). */
    static BigDecimal growth(double[] navs, int days) {
        int from = Math.max(0, navs.length - 1 - days);
        return Json.round((Json.ratio(navs[navs.length - 1], navs[from]) - 1) * 100, 2);
    }

    static Map<String, Object> poAnswer(Catalog c, Catalog.Portfolio po, int level) {
        Catalog.Fund index = indexFund(c);
        return Json.obj("po", myGroup(c, po, level), "poRoes", roes(po.navHistory(c), po.yearlyRoe),
                "indexRoes", roes(index.navHistory, index.yearlyRoe));
    }

    /** MyGroupBean of a portfolio at the level asked; yearRoe and levelVolatility in percent, fund percents as fractions. */
    static Map<String, Object> myGroup(Catalog c, Catalog.Portfolio po, int level) {
        List<Object> funds = new ArrayList<>();
        for (Catalog.Part part : po.composition) {
            funds.add(poFund(c.fund(part.fundCode), po, part));
        }
        double[] navs = po.navHistory(c);
        return Json.obj("poCode", po.poCode, "poName", po.poName, "level", level, "levelFlow", po.riskLevel,
                "levelVolatility", Json.round(volatility(navs) * 100, 2), "yearRoe", Json.round(po.yearlyRoe * 100, 2),
                "historyRoe", Json.round((Json.ratio(navs[navs.length - 1], navs[0]) - 1) * 100, 2),
                "canBuy", 1, "canRedeem", 1, "poStatus", 0, "feeRatio", 0, "bankFeeRatio", 0,
                "personalLowestBuyAmount", po.minBuyAmount, "personalHighestBuyAmount", 0,
                "amacRisk5Level", po.amacRisk5Level.replace("R", ""), "funds", funds);
    }

    /** A fund of a portfolio as MyGroupBean lists it: level its risk level (1-4), accumulatedRoe its yearly return in percent. */
    static Map<String, Object> poFund(Catalog.Fund f, Catalog.Portfolio po, Catalog.Part part) {
        return Json.obj("fundCode", f.fundCode, "fundName", f.fundName,
                "fundType", MarketEndpoints.typeCode(f), "assetType", MarketEndpoints.assetCode(f),
                "level", f.riskLevel, "percent", part.percent, "poCode", po.poCode, "market", f.market,
                "accumulatedRoe", Json.round(f.yearlyRoe * 100, 2), "reason", "", "represent", f.fundType);
    }

    /** A fund's {week, month, quarter, year, all: {roe, volatility}} in percent; year is its yearly return, the volatility the whole history's. */
    static Map<String, Object> fundRoes(Catalog.Fund f) {
        double[] navs = f.navHistory;
        double volatility = Json.round(volatility(navs) * 100, 2).doubleValue();
        return Json.obj("week", Json.obj("roe", growth(navs, 5), "volatility", volatility),
                "month", Json.obj("roe", growth(navs, 21), "volatility", volatility),
                "quarter", Json.obj("roe", growth(navs, 63), "volatility", volatility),
                "year", Json.obj("roe", Json.round(f.yearlyRoe * 100, 2), "volatility", volatility),
                "all", Json.obj("roe", growth(navs, navs.length - 1), "volatility", volatility));
    }

    /** MyGroupValueBean plus the chart series (dailyReturns). */
    static Map<String, Object> roes(double[] navs, double yearlyRoe) {
        Map<String, Object> year = Json.obj("roe", Json.round(yearlyRoe * 100, 2),
                "volatility", Json.round(volatility(navs) * 100, 2));
        Map<String, Object> all = Json.obj("roe", Json.round((Json.ratio(navs[navs.length - 1], navs[0]) - 1) * 100, 2),
                "volatility", year.get("volatility"));
        return Json.obj("roes", Json.obj("all", all, "year", year, "year3", span(navs, 750),
                "year5", span(navs, 1250)), "values", dailyReturns(navs));
    }

    /** RoesYearBean over the last days (250 a year, at most the whole history), both in percent. */
    static Map<String, Object> span(double[] navs, int days) {
        double[] last = java.util.Arrays.copyOfRange(navs, Math.max(0, navs.length - 1 - days), navs.length);
        return Json.obj("roe", growth(navs, days), "volatility", Json.round(volatility(last) * 100, 2));
    }

    /** Yearly volatility (fraction) of the daily nav changes, 250 trading days. */
    static double volatility(double[] navs) {
        int n = navs.length - 1;
        if (n < 2) {
            return 0;
        }
        double sum = 0;
        double squares = 0;
        for (int i = 1; i < navs.length; i++) {
            double r = Json.ratio(navs[i], navs[i - 1]) - 1;
            sum += r;
            squares += r * r;
        }
        double mean = sum / n;
        return Math.sqrt(Math.max(0, (squares - n * mean * mean) / (n - 1)) * 250);
    }

    /** The catalog's first index fund (the benchmark), else the first fund. */
    static Catalog.Fund indexFund(Catalog c) {
        for (Catalog.Fund f : c.funds) {
            if ("指数型".equals(f.fundType)) {
                return f;
            }
        }
        return c.funds.get(0);
    }
}
