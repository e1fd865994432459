// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The self-select (自选) account and its single funds (/v3/account/fund/get_fund_all,
 * /v2/account/fund), the holdings list (/v2/account/v1/own) and the take-profit / stop-loss
 * thresholds (/account/get_profit_loss, /account/set_profit_loss), computed from the user's fund
 * holdings and the catalog's navs.
 */
final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid -> data: {funds: [MyHoldPoAndFundBean], allots: [], poList: [],
        // securities: [MyHoldPoAndFundBean of the broker holdings], account: SelfAccountBean (zeros
        // when no fund is held), values: [% per day]}
        map.put("/v3/account/fund/get_fund_all", req -> {
            State.User u = req.requireUser();
            Catalog c = req.state.catalog;
            List<Object> funds = funds(c, u);
            List<Object> securities = new ArrayList<>();
            for (State.Holding h : u.holdings("securities")) {
                securities.add(BrokerEndpoints.holding(req.state, u, h));
            }
            Map<String, Object> section = HomeEndpoints.fundSection(req.state, u);
            Object account = section.isEmpty() ? Json.obj("accumulativeAmount", 0, "dayAmount", 0, "dayRoe", 0,
                    "totalAmount", 0, "sourceAmount", 0, "uid", u.uid) : section.get("account");
            return Json.obj("funds", funds, "allots", new ArrayList<>(), "poList", new ArrayList<>(),
                    "securities", securities, "account", account,
                    "values", section.isEmpty() ? new ArrayList<>() : section.get("values"));
        });

        // fields: token, uid, uuid -> data: {funds: [MyHoldPoAndFundBean per fund held], poList: [],
        // pos: [MyHoldPoAndFundBean per portfolio held]}: the holdings list (持仓列表)
        map.put("/v2/account/v1/own", req -> {
            State.User u = req.requireUser();
            List<Object> pos = new ArrayList<>();
            for (State.Holding h : u.holdings("po")) {
                pos.add(HoldingEndpoints.poHolding(req.state.catalog, u, h));
            }
            return Json.obj("funds", funds(req.state.catalog, u), "poList", new ArrayList<>(), "pos", pos);
        });

        // fields: token, uid, uuid, fundCode, paymentMethodId, shareType, shareId -> data: {detail:
        // SelfFundMsgBean with its redeem rate, histories: [HistoryFundBean per day, oldest first], fundInvest: [active plans]}
        map.put("/v2/account/fund", req -> {
            State.User u = req.requireUser();
            Catalog c = req.state.catalog;
            State.Holding h = null;
            for (State.Holding held : u.holdings("fund")) {
                if (held.code.equals(req.get("fundCode"))) {
                    h = held;
                }
            }
            if (h == null) {
                throw req.refuse("未持有该基金");
            }
            Catalog.Fund f = c.fund(h.code);
            Map<String, Object> detail = holding(c, u, h);
            double held = HoldingEndpoints.held(u, h);
            detail.put("holdingAmount", Json.money(h.cost));
            // The holding's return is the row's: its total less its cost.
            detail.put("holdingProfit", detail.get("accumulatedReturn"));
            detail.put("holdingProfitRate", detail.get("accumulatedRoe"));
            detail.put("fundType", f.fundType);
            detail.put("tradeNavDate", f.navDate);
            detail.put("availShare", Json.money(held));
            // The rate a redeem charges (TradeEndpoints.redeem), in percent, whatever the days held.
            detail.put("redeemRateJson", java.util.Collections.singletonList(Json.obj("feeRatio", f.isMoney() ? 0 : TradeEndpoints.REDEEM_FEE_PERCENT,
                    "limitUnit", "天", "lowerLimit", "0", "upperLimit", "INF", "lowerLimitInclusive", true, "upperLimitInclusive", false)));
            // The day a redeem placed now reaches the account (as its order's confirm date).
            detail.put("refundDate", OrderEndpoints.nextWorkday(OrderEndpoints.tradeDay(java.time.LocalDateTime.now())).toString());
            detail.put("dividendMethod", u.dividends.getOrDefault(h.code, "1"));
            detail.put("statusDividend", 1);
            List<Object> plans = HoldingPlanEndpoints.plans(req.state, u, "fund", h.code, true);
            detail.put("investNum", plans.size());
            detail.put("riskLevel", String.valueOf(f.riskLevel));
            detail.put("amacRisk5Level", Integer.parseInt(f.amacRisk5Level.substring(1)));
            detail.put("personalLowestAllotAmountFirstTime", f.minAllotAmount);
            detail.put("personalLowestAllotAmountLater", f.minAllotAmount);
            detail.put("personalLowestInvestPlanAllotAmount", f.minAllotAmount);
            List<Object> histories = new ArrayList<>();
            LocalDate day = LocalDate.parse(f.navDate);
            double[] navs = f.navHistory;
            for (int i = 1; i < navs.length; i++) {
                double dayReturn = held * (navs[i] - navs[i - 1]);
                histories.add(Json.obj("fundCode", f.fundCode, "tradeDay", day.minusDays(navs.length - 1 - i).toString(),
                        "tradeNav", navs[i], "totalShare", held, "totalAmount", Json.money(held * navs[i]),
                        "dayRoe", Json.money(dayReturn), "dayRoePer", Json.round(Json.ratio(navs[i], navs[i - 1]) * 100 - 100, 2),
                        "shareType", "A", "uid", u.uid));
            }
            return Json.obj("detail", detail, "histories", histories, "fundInvest", plans);
        });

        // fields: token, uid, uuid -> data: {profit, loss} (percent text)
        map.put("/account/get_profit_loss", req -> {
            State.User u = req.requireUser();
            return Json.obj("profit", u.profit, "loss", u.loss);
        });

        // fields: token, uid, profit and/or loss (percent, 0 < x <= 100) -> data: {profit, loss}
        map.put("/account/set_profit_loss", req -> {
            State.User u = req.requireUser();
            if (!req.has("profit") && !req.has("loss")) {
                throw req.refuse("请输入正确的数字");
            }
            String profit = req.has("profit") ? percent(req, "profit") : u.profit;
            String loss = req.has("loss") ? percent(req, "loss") : u.loss;
            u.profit = profit;
            u.loss = loss;
            return Json.obj("profit", u.profit, "loss", u.loss);
        });
    }

    /** The field as a plain percent number (0 < x <= 100), or a refusal. */
    private static String percent(Request req, String name) {
        double v = req.getDouble(name, -1);
        if (!(v > 0 && v <= 100)) {
            throw req.refuse("请输入正确的数字");
        }
        return Json.round(v, 2).stripTrailingZeros().toPlainString();
    }

    /** MyHoldPoAndFundBeans of the funds held. */
    private static List<Object> funds(Catalog c, State.User u) {
        List<Object> funds = new ArrayList<>();
        for (State.Holding h : u.holdings("fund")) {
            funds.add(holding(c, u, h));
        }
        return funds;
    }

    /**
     * A MyHoldPoAndFundBean of a held fund (returns as money, rates dayRoe as fraction, accumulatedRoe
     * in %): its total is the value held and the money of its unconfirmed buys.
     */
    static Map<String, Object> holding(Catalog c, State.User u, State.Holding h) {
        Catalog.Fund f = c.fund(h.code);
        double held = HoldingEndpoints.held(u, h);
        double value = held * f.nav();
        double previous = held * f.prevNav();
        double total = value + HoldingEndpoints.onItsWay(u, h);
        return Json.obj("fundCode", f.fundCode, "fundName", f.fundName, "fundType", MarketEndpoints.typeCode(f),
                "shareId", u.uid + "-" + f.fundCode, "shareType", "A", "paymentMethodId", u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId,
                "share", held, "totalShare", Json.money(held).toPlainString(), "nav", f.nav(), "navDate", f.navDate,
                "tradeDate", f.navDate, "totalAmount", Json.money(total), "accumulatedAmount", Json.money(total),
                "sourceAmount", Json.money(h.cost), "dayReturn", Json.money(value - previous),
                "dayRoe", Json.rate(Json.ratio(value - previous, previous)), "accumulatedReturn", Json.money(total - h.cost),
                "accumulatedRoe", Json.round(Json.ratio(total - h.cost, h.cost) * 100, 2), "isNew", held < 0.005 ? "1" : "0",
                "orderNum", OrderEndpoints.unconfirmed(u, h.code).size(), "uid", u.uid);
    }
}
