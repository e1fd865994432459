package planserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The smart (portfolio) account (/v2/trade/po/account/get_list) and the move of an old-version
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
            double total = 0;
            double previous = 0;
            double cost = 0;
            for (State.Holding h : u.holdings("po")) {
                double[] history = c.portfolio(h.code).navHistory(c);
                navs.add(history);
                shares.add(h.shares);
                total += h.shares * history[history.length - 1];
                previous += h.shares * history[Math.max(0, history.length - 2)];
                cost += h.cost;
                pos.add(poHolding(c, u, h));
            }
            Map<String, Object> account = Json.obj("totalAmount", Json.money(total), "dayReturn", Json.money(total - previous),
                    "dayRoe", Json.rate(Json.ratio(total - previous, previous)), "accumulatedReturn", Json.money(total - cost),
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

    /** A MyHoldPoAndFundBean of a held portfolio. */
    static Map<String, Object> poHolding(Catalog c, State.User u, State.Holding h) {
        Catalog.Portfolio p = c.portfolio(h.code);
        double[] navs = p.navHistory(c);
        double nav = navs[navs.length - 1];
        double prev = navs[Math.max(0, navs.length - 2)];
        double value = h.shares * nav;
        return Json.obj("poCode", p.poCode, "poName", p.poName, "level", p.level, "tradeDate", p.navDate(c),
                "navDate", p.navDate(c), "nav", Json.round(nav, 4), "share", h.shares, "totalAmount", Json.money(value),
                "dayReturn", Json.money(h.shares * (nav - prev)), "dayRoe", Json.rate(Json.ratio(nav - prev, prev)),
                "accumulatedReturn", Json.money(value - h.cost), "accumulatedAmount", Json.money(value),
                "accumulatedRoe", Json.round(Json.ratio(value - h.cost, h.cost) * 100, 2), "sourceAmount", Json.money(h.cost),
                "paymentMethodId", u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId,
                "shareId", u.uid + "-" + p.poCode, "uid", u.uid, "isNew", "0");
    }
}
