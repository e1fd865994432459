// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The 理财 tab (/v2/investing/index, /v2/account/set), the 账户 tab (/v2/account/get) and the
 * 我的 tab's counts (/pl/account/assets_num), computed from the catalog and the user's holdings.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid (session optional) -> data: {wallet, po, fund}, each a
        // LiCaiIndexBean {title, level (int 1-4), roe ("3.180%"), content1, content2 (product name)}.
        // po is the portfolio for the user's level, fund the best fund of the last year.
        map.put("/v2/investing/index", req -> {
            Catalog c = req.state.catalog;
            State.User u = req.user();
            Catalog.Fund wallet = c.walletFund();
            Catalog.Portfolio po = portfolioFor(c, u == null ? 0 : u.levelNumber());
            Catalog.Fund best = bestFund(c);
            return Json.obj(
                    "wallet", card(c, "wallet", wallet.riskLevel, Json.percent(wallet.yearlyRoe, 3), wallet.fundName),
                    "po", card(c, "po", po.riskLevel, Json.percent(po.yearlyRoe, 2), po.poName),
                    "fund", card(c, "fund", best.riskLevel, Json.percent(best.yearlyRoe, 2), best.fundName));
        });

        // fields: token, uid, uuid, risk (the portfolio level 1-10 that GroupFragment's bar shows;
        // 5 for a skipped survey) -> data: {level: "n", risk: n}. A signed-in user's level and
        // survey grade (1-5) are saved; without a session the level is only computed (the app caches
        // it as "old_plan_test").
        map.put("/v2/account/set", req -> {
            int risk = req.getInt("risk", 0);
            if (risk < 1 || risk > 10) {
                throw req.refuse("风险等级无效");
            }
            String level = String.valueOf(risk);
            State.User u = req.user();
            if (u != null) {
                u.risk = (risk + 1) / 2;
                u.level = level;
            }
            return Json.obj("level", level, "risk", risk);
        });

        // fields: token, uid, uuid -> data: {fund: {account: SelfAccountBean, values: [%...]} or {},
        // po: {account: PoBean, values: [%...]} or {}, wallet: {account: WalletAccountBean,
        // values: [7-day yield %...]} or {}}. An empty section means nothing held there.
        map.put("/v2/account/get", req -> {
            State.User u = req.requireUser();
            Catalog c = req.state.catalog;
            return Json.obj("fund", fundSection(req.state, u), "po", poSection(c, u), "wallet", walletSection(c, u));
        });

        // fields: token, uid, uuid -> data: {funds: holdings (funds and portfolios), plans: plans
        // not terminated, payments: bank cards}, all integers.
        map.put("/pl/account/assets_num", req -> {
            State.User u = req.requireUser();
            int plans = 0;
            for (State.Plan p : u.plans) {
                if (!"T".equals(p.status)) {
                    plans++;
                }
            }
            return Json.obj("funds", u.holdings.size(), "plans", plans, "payments", u.cards.size());
        });
    }

    private static Map<String, Object> card(Catalog c, String key, int level, String roe, String name) {
        Catalog.IndexText text = c.investingIndex == null ? null : c.investingIndex.get(key);
        return Json.obj("title", text == null ? "" : text.title, "level", level, "roe", roe,
                "content1", text == null ? "" : text.content1, "content2", name);
    }

    /** The fund portfolio ("12") made for the level, else the nearest level below, else the first portfolio. */
    static Catalog.Portfolio portfolioFor(Catalog c, int level) {
        Catalog.Portfolio chosen = null;
        for (Catalog.Portfolio p : c.portfolios) {
            if ("12".equals(p.poType) && p.level <= level && (chosen == null || p.level > chosen.level)) {
                chosen = p;
            }
        }
        return chosen != null ? chosen : c.portfolios.get(0);
    }

    /** The non-money fund with the highest yearly return. */
    static Catalog.Fund bestFund(Catalog c) {
        Catalog.Fund best = null;
        for (Catalog.Fund f : c.funds) {
            if (!f.isMoney() && (best == null || f.yearlyRoe > best.yearlyRoe)) {
                best = f;
            }
        }
        return best != null ? best : c.walletFund();
    }

    /** Value per day of shares held in each of the nav histories, over their common last days. */
    static double[] valueSeries(List<double[]> navHistories, List<Double> shares) {
        int days = Integer.MAX_VALUE;
        for (double[] h : navHistories) {
            days = Math.min(days, h.length);
        }
        double[] values = new double[days];
        for (int k = 0; k < navHistories.size(); k++) {
            double[] h = navHistories.get(k);
            for (int i = 0; i < days; i++) {
                values[i] += shares.get(k) * h[h.length - days + i];
            }
        }
        return values;
    }

    /** Cumulative return in percent per day, from the first day of the series; 0 each day when nothing was held on it. */
    static List<Object> percentSeries(double[] values) {
        List<Object> out = new ArrayList<>();
        for (double v : values) {
            out.add(Json.round(values[0] == 0 ? 0 : Json.ratio(v, values[0]) * 100 - 100, 2));
        }
        return out;
    }

    /**
     * The 自选 section: the funds held (the money of their unconfirmed buys in the total only) and
     * the broker products held, a broker holding at its value with the return earned, in the series
     * from the day it was bought on.
     */
    static Map<String, Object> fundSection(State state, State.User u) {
        Catalog c = state.catalog;
        List<State.Holding> held = u.holdings("fund");
        List<State.Holding> broker = u.holdings("securities");
        if (held.isEmpty() && broker.isEmpty()) {
            return Json.obj();
        }
        List<double[]> navs = new ArrayList<>();
        List<Double> shares = new ArrayList<>();
        double cost = 0;
        double processing = 0;
        for (State.Holding h : held) {
            navs.add(c.fund(h.code).navHistory);
            shares.add(HoldingEndpoints.held(u, h));
            processing += HoldingEndpoints.onItsWay(u, h);
            cost += h.cost;
        }
        double[] values = held.isEmpty() ? new double[1] : valueSeries(navs, shares);
        double funds = values[values.length - 1];
        double fundsBefore = values.length > 1 ? values[values.length - 2] : funds;
        LocalDate last = held.isEmpty() ? LocalDate.now() : LocalDate.parse(c.fund(held.get(0).code).navDate);
        double brokerValue = 0;
        double brokerDay = 0;
        for (State.Holding h : broker) {
            Map<String, Object> b = BrokerEndpoints.holding(state, u, h);
            double value = Double.parseDouble(b.get("totalShareAsset").toString());
            brokerValue += value;
            brokerDay += Double.parseDouble(b.get("previousProfit").toString());
            cost += h.cost;
            LocalDate bought = BrokerEndpoints.boughtOn(u, h.code);
            for (int i = 0; i < values.length; i++) {
                if (!last.minusDays(values.length - 1 - i).isBefore(bought)) {
                    values[i] += value;
                }
            }
        }
        double previous = fundsBefore + brokerValue - brokerDay;
        double day = funds + brokerValue - previous;
        double total = funds + brokerValue + processing;
        Map<String, Object> account = Json.obj(
                "accumulativeAmount", Json.money(total - cost),
                "dayAmount", Json.money(day),
                "dayRoe", Json.rate(Json.ratio(day, previous)),
                "id", Integer.parseInt(u.id),
                "level", u.levelNumber(),
                "profit", Json.money(total - cost),
                "risk", u.risk,
                "sourceAmount", Json.money(cost),
                "totalAmount", Json.money(total),
                "uid", u.uid,
                "uuid", u.uuid);
        return Json.obj("account", account, "values", percentSeries(values));
    }

    private static Map<String, Object> poSection(Catalog c, State.User u) {
        List<State.Holding> held = u.holdings("po");
        if (held.isEmpty()) {
            return Json.obj();
        }
        List<double[]> navs = new ArrayList<>();
        List<Double> shares = new ArrayList<>();
        double cost = 0;
        double processing = 0;
        State.Holding largest = held.get(0);
        for (State.Holding h : held) {
            navs.add(c.portfolio(h.code).navHistory(c));
            shares.add(HoldingEndpoints.held(u, h));
            processing += HoldingEndpoints.onItsWay(u, h);
            cost += h.cost;
            if (h.cost > largest.cost) {
                largest = h;
            }
        }
        double[] values = valueSeries(navs, shares);
        double value = values[values.length - 1];
        double previous = values.length > 1 ? values[values.length - 2] : value;
        double total = value + processing;
        Catalog.Portfolio po = c.portfolio(largest.code);
        Map<String, Object> account = Json.obj(
                "accumulatedReturn", Json.money(total - cost),
                "accumulateRoe", Json.rate(Json.ratio(total - cost, cost)),
                "dayReturn", Json.money(value - previous),
                "dayRoe", Json.rate(Json.ratio(value - previous, previous)),
                "level", po.level,
                "poCode", po.poCode,
                "poName", po.poName,
                "totalAmount", Json.money(total),
                "tradeDate", po.navDate(c));
        return Json.obj("account", account, "values", percentSeries(values));
    }

    static Map<String, Object> walletSection(Catalog c, State.User u) {
        if (u.wallet == null) {
            return Json.obj();
        }
        Catalog.Fund f = c.walletFund();
        double balance = u.wallet.shares * f.nav();
        List<Object> yields = new ArrayList<>();
        for (double y : f.yearlyRoeHistory) {
            yields.add(Json.round(y * 100, 3));
        }
        Map<String, Object> account = Json.obj(
                "wallet", Json.money(balance),
                "wallet_now", Json.money(balance),
                "dayRoe", Json.money(u.wallet.shares * f.unitYield / 10000),
                "accumulatedRoe", Json.money(u.wallet.income),
                "unitYield", Json.round(f.unitYield, 4),
                "yearlyRoe", Json.round(f.yearlyRoe, 4));
        return Json.obj("account", account, "values", yields);
    }
}
