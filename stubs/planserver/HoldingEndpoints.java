// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The smart (portfolio) account (/v2/trade/po/account/get_list), one portfolio held
 * (/v2/trade/po/account/single, /v2/trade/po/po_day_roe) and the move of an old-version
 * account to the new version (/v2/trade/po/merge_po, /v2/user/set_version), from the user's
 * portfolio holdings and the catalog's navs.
 */
final class HoldingEndpoints {

    private HoldingEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid -> data: {account: MyHoldPoAndFundBean (totals), pos:
        // [MyHoldPoAndFundBean per portfolio held], values: [% per day of the whole account]}
        map.put("/v2/trade/po/account/get_list", req -> {
            State.User u = req.requireUser();
            Catalog c = req.state.catalog;
            List<Object> pos = new ArrayList<>();
            List<double[]> navs = new ArrayList<>();
            List<Double> shares = new ArrayList<>();
            double value = 0;
            double previous = 0;
            double processing = 0;
            double cost = 0;
            for (State.Holding h : u.holdings("po")) {
                double[] history = c.portfolio(h.code).navHistory(c);
                double held = held(u, h);
                navs.add(history);
                shares.add(held);
                value += held * history[history.length - 1];
                previous += held * history[Math.max(0, history.length - 2)];
                processing += onItsWay(u, h);
                cost += h.cost;
                pos.add(poHolding(c, u, h));
            }
            double total = value + processing;
            Map<String, Object> account = Json.obj("totalAmount", Json.money(total), "dayReturn", Json.money(value - previous),
                    "dayRoe", Json.rate(Json.ratio(value - previous, previous)), "accumulatedReturn", Json.money(total - cost),
                    "accumulatedRoe", Json.round(Json.ratio(total - cost, cost) * 100, 2), "sourceAmount", Json.money(cost),
                    "uid", u.uid);
            return Json.obj("account", account, "pos", pos,
                    "values", navs.isEmpty() ? new ArrayList<>() : HomeEndpoints.percentSeries(HomeEndpoints.valueSeries(navs, shares)));
        });

        // fields: token, uid, uuid -> data: {poCode, shares}: an old-version account's portfolios
        // become one holding of the portfolio for the user's risk level, at the same value.
        map.put("/v2/trade/po/merge_po", req -> {
            State.User u = req.requireUser();
            Catalog c = req.state.catalog;
            if ("2".equals(u.version)) {
                throw req.refuse("您的账户已是新版账户");
            }
            List<State.Holding> held = u.holdings("po");
            if (held.isEmpty()) {
                throw req.refuse("没有需要合并的组合");
            }
            Catalog.Portfolio target = HomeEndpoints.portfolioFor(c, u.levelNumber());
            double[] targetNavs = target.navHistory(c);
            State.Holding merged = new State.Holding();
            merged.kind = "po";
            merged.code = target.poCode;
            double value = 0;
            for (State.Holding h : held) {
                double[] history = c.portfolio(h.code).navHistory(c);
                value += h.shares * history[history.length - 1];
                merged.cost += h.cost;
            }
            merged.shares = Json.money(value / targetNavs[targetNavs.length - 1]).doubleValue();
            u.holdings.removeAll(held);
            u.holdings.add(merged);
            return Json.obj("poCode", merged.code, "shares", Json.money(merged.shares));
        });

        // fields: token, uid, uuid, poCode, paymentMethodId -> data: {po_detail: SinglePoMsgBean,
        // po_invest: [FixBuyFundBean of the active plans], po: MyGroupBean}
        map.put("/v2/trade/po/account/single", req -> {
            State.User u = req.requireUser();
            Catalog c = req.state.catalog;
            State.Holding h = heldPortfolio(req, u);
            Catalog.Portfolio p = c.portfolio(h.code);
            Map<String, Object> po = TradeEndpoints.group(c, p);
            po.put("paymentMethodId", u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId);
            return Json.obj("po_detail", poDetail(c, u, h), "po_invest", HoldingPlanEndpoints.plans(req.state, u, "po", h.code, true), "po", po);
        });

        // fields: token, uid, poCode, paymentMethodId -> data: {dayRoe: [PoDayRoeBean per day, oldest
        // first]} (dayRoe a fraction, dayRoePer in percent)
        map.put("/v2/trade/po/po_day_roe", req -> {
            State.User u = req.requireUser();
            Catalog c = req.state.catalog;
            State.Holding h = heldPortfolio(req, u);
            Catalog.Portfolio p = c.portfolio(h.code);
            double[] navs = p.navHistory(c);
            double held = held(u, h);
            double cost = h.cost - onItsWay(u, h);
            java.time.LocalDate day = java.time.LocalDate.parse(p.navDate(c));
            List<Object> days = new ArrayList<>();
            for (int i = 1; i < navs.length; i++) {
                days.add(Json.obj("tradeDate", day.minusDays(navs.length - 1 - i).toString(),
                        "dayReturn", Json.money(held * (navs[i] - navs[i - 1])), "dayRoe", Json.rate(navs[i] / navs[i - 1] - 1),
                        "dayRoePer", Json.round((navs[i] / navs[i - 1] - 1) * 100, 2), "accumulatedReturn", Json.money(held * navs[i] - cost)));
            }
            return Json.obj("dayRoe", days);
        });

        // fields: token, uid, uuid, account (phone), version ("1" or "2") -> data: {version}
        map.put("/v2/user/set_version", req -> {
            State.User u = req.requireUser();
            if (!Arrays.asList("1", "2").contains(req.get("version"))) {
                throw req.refuse("版本号错误");
            }
            if (!req.get("account").isEmpty() && !req.get("account").equals(u.phone)) {
                throw req.refuse("账号与登录用户不符");
            }
            u.version = req.get("version");
            return Json.obj("version", u.version);
        });
    }

    /** The user's holding of the portfolio named by the poCode field, or a refusal. */
    private static State.Holding heldPortfolio(Request req, State.User u) {
        for (State.Holding h : u.holdings("po")) {
            if (h.code.equals(req.get("poCode"))) {
                return h;
            }
        }
        throw req.refuse("未持有该组合");
    }

    /** A SinglePoMsgBean of the holding: value, returns (dayRoe in percent), funds and orders in progress. */
    static Map<String, Object> poDetail(Catalog c, State.User u, State.Holding h) {
        Catalog.Portfolio p = c.portfolio(h.code);
        double[] navs = p.navHistory(c);
        double nav = navs[navs.length - 1];
        double prev = navs[Math.max(0, navs.length - 2)];
        List<State.Order> pending = OrderEndpoints.unconfirmed(u, h.code);
        double shares = held(u, h);
        double held = shares * nav;
        double processing = onItsWay(u, h);
        double total = held + processing;
        boolean adjusting = false;
        for (State.Order o : pending) {
            adjusting |= "adjust".equals(o.type);
        }
        // canAdjust: "3" while a rebalance is being confirmed, "1" while a rebalance notice is pending, else "0".
        boolean notice = !TradeEndpoints.weights(u, p).equals(TradeEndpoints.composition(p));
        String[] adjust = adjusting ? new String[]{"3", "调仓中", "您的调仓申请正在确认中,确认后即按新的比例持有。"}
                : notice ? new String[]{"1", p.poName + "调仓提醒", "您持有的" + p.poName + "有新的调仓方案,请及时调仓。"}
                : new String[]{"0", "暂无调仓", "您持有的" + p.poName + "已是最新的配置比例,暂不需要调仓。"};
        List<Object> funds = new ArrayList<>();
        for (Catalog.Part part : p.composition) {
            Catalog.Fund f = c.fund(part.fundCode);
            // The portfolio's value is split by the parts' weights grown with their own navs.
            double weight = part.percent * f.nav() / f.navHistory[f.navHistory.length - navs.length] / (nav / p.baseNav);
            double asset = held * weight;
            funds.add(Json.obj("prodCode", f.fundCode, "prodName", f.fundName, "prodType", "fund",
                    "fundType", MarketEndpoints.typeCode(f), "percent", Json.rate(weight), "shareAsset", Json.money(asset),
                    "avaiShare", Json.money(asset / f.nav()), "totalShare", Json.money(asset / f.nav()), "nav", f.nav(),
                    "navDate", f.navDate, "shareType", "A", "previousProfit", Json.money(asset / f.nav() * (f.nav() - f.prevNav())).toPlainString()));
        }
        return Json.obj("poCode", p.poCode, "poName", p.poName, "poShareId", u.uid + "-" + p.poCode,
                "totalAsset", Json.money(total), "shareAsset", Json.money(held), "avaiShareAsset", Json.money(held),
                "processingAsset", Json.money(processing), "orderNum", pending.size(), "previousProfit", Json.money(shares * (nav - prev)),
                "dayRoe", Json.round(Json.ratio(nav - prev, prev) * 100, 2), "accumulatedProfit", Json.money(total - h.cost),
                "accumulatedProfitRate", Json.round(Json.ratio(total - h.cost, h.cost) * 100, 2), "canBuy", true,
                "canRedeem", true, "canAdjust", adjust[0], "adjustWarnTitle", adjust[1], "adjustWarn", adjust[2],
                "poStatus", "1", "personalLowestBuyAmount", p.minBuyAmount,
                "paymentMethodId", u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId, "compositionShares", funds);
    }

    /**
     * The shares held: a buy adds its shares to the holding when placed, and they are not held
     * until it is confirmed. A holding's value, day's return and what can be redeemed count these.
     */
    static double held(State.User u, State.Holding h) {
        return Json.money(h.shares - OrderEndpoints.buying(OrderEndpoints.unconfirmed(u, h.code), true)).doubleValue();
    }

    /** The money of the holding's unconfirmed buys, on its way into it; its total is this and the held value. */
    static double onItsWay(State.User u, State.Holding h) {
        return OrderEndpoints.buying(OrderEndpoints.unconfirmed(u, h.code), false);
    }

    /** A MyHoldPoAndFundBean of a held portfolio, with its orders in progress. */
    static Map<String, Object> poHolding(Catalog c, State.User u, State.Holding h) {
        Catalog.Portfolio p = c.portfolio(h.code);
        double[] navs = p.navHistory(c);
        double nav = navs[navs.length - 1];
        double prev = navs[Math.max(0, navs.length - 2)];
        double shares = held(u, h);
        double processing = onItsWay(u, h);
        double total = shares * nav + processing;
        return Json.obj("poCode", p.poCode, "poName", p.poName, "level", p.level, "tradeDate", p.navDate(c),
                "navDate", p.navDate(c), "nav", Json.round(nav, 4), "share", shares, "totalAmount", Json.money(total),
                "dayReturn", Json.money(shares * (nav - prev)), "dayRoe", Json.rate(Json.ratio(nav - prev, prev)),
                "accumulatedReturn", Json.money(total - h.cost), "accumulatedAmount", Json.money(total),
                "accumulatedRoe", Json.round(Json.ratio(total - h.cost, h.cost) * 100, 2), "sourceAmount", Json.money(h.cost),
                "paymentMethodId", u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId,
                "shareId", u.uid + "-" + p.poCode, "uid", u.uid, "isNew", shares < 0.005 ? "1" : "0",
                "orderNum", OrderEndpoints.unconfirmed(u, h.code).size(), "processingAmount", Json.money(processing),
                "shareAmount", Json.money(shares * nav));
    }
}
