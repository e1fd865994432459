// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Buying and redeeming: fund and portfolio buys paid by card or from the wallet, fund
 * and portfolio redeems, the dividend method, rebalancing and its history, and the trade notices.
 * Each trade checks the pay password, changes the holding and the wallet and keeps an order.
 */
final class TradeEndpoints {

    /** Buy fee in percent by card; the wallet pays a tenth of it; money funds pay none. */
    static final double BUY_FEE_PERCENT = 1.5;
    /** Redeem fee in percent (money funds none). */
    static final double REDEEM_FEE_PERCENT = 0.5;

    private TradeEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        map.put("/v2/message/get_msg_notice", req -> {
            req.requireUser();
            String[] notice = NOTICES.get(req.get("nType"));
            return notice == null ? Json.obj() : Json.obj("remarkMsg", Json.obj("title", notice[0], "context", notice[1]));
        });

        // fields: token, uid, paymentType, useWallet (1/0), fundCode, shareType, tradeAmount ->
        // data: FundRatioBean {buyFeeRatio, feeRatio, discount, fee, totalFee, isFixedDiscount, isPo 0};
        // a broker product (Catalog.securities) has no fee
        map.put("/v2/trade/fund/estimate", req -> {
            req.requireUser();
            boolean free = req.state.catalog.security(req.get("fundCode")) != null;
            Catalog.Fund f = free ? req.state.catalog.security(req.get("fundCode")) : fund(req);
            double amount = amount(req, "tradeAmount");
            double ratio = free ? 0 : feePercent(f, "1".equals(req.get("useWallet")));
            double fee = fee(amount, ratio);
            return Json.obj("buyFeeRatio", f.isMoney() || free ? 0 : BUY_FEE_PERCENT, "feeRatio", Json.round(ratio, 2),
                    "discount", Json.round(Json.ratio(ratio, f.isMoney() || free ? 1 : BUY_FEE_PERCENT), 2), "fee", Json.money(fee),
                    "totalFee", Json.money(fee), "isFixedDiscount", ratio == BUY_FEE_PERCENT || f.isMoney() || free, "buyMode", "allot", "isPo", 0);
        });

        // fields: token, uid, buy, paymentMethodId, walletId (pays from the wallet when set),
        // password, fundCode, tradeAmount[, isRiskConfirmAgain, isRiskConfirmHigh] -> data:
        // {orderId, accountId, phone, needVerifyCode}, see buy (/pl/trade/buy_fund_confirm)
        map.put("/pl/trade/buy_fund", req -> {
            State.User u = req.requireUser();
            Catalog.Fund f = fund(req);
            double amount = amount(req, "tradeAmount");
            if (amount < f.minAllotAmount) {
                throw req.refuse("购买金额不能低于" + Json.money(f.minAllotAmount).toPlainString() + "元");
            }
            String payment = payment(req, u);
            checkPayPassword(req, u);
            double fee = fee(amount, feePercent(f, "wallet".equals(payment)));
            pay(req, u, payment, amount);
            return buy(req, u, order("fund", "buy", f.fundCode, amount, (amount - fee) / f.nav(), fee, payment));
        });

        // fields: token, uid, uuid, shareId, fundCode, paymentMethodId, password, tradeShare,
        // redeemToWallet (1 to the wallet, 0 to the card) -> data: {orderId}
        map.put("/v2/trade/fund/redeem_fund", req -> {
            State.User u = req.requireUser();
            Catalog.Fund f = fund(req);
            State.Holding h = holding(u, "fund", f.fundCode, false);
            if (h == null) {
                throw req.refuse("未持有该基金");
            }
            double shares = amount(req, "tradeShare");
            double held = HoldingEndpoints.held(u, h);
            if (shares > held + 0.005) {
                throw req.refuse("赎回份额超过可赎回份额");
            }
            checkPayPassword(req, u);
            boolean toWallet = !"0".equals(req.get("redeemToWallet"));
            return placed(req, u, redeem(req, u, h, Math.min(shares, held), f.nav(), f.isMoney(), toWallet));
        });

        // fields: token, uid, fundCode, shareId -> data: HoldFundMsgBean {detail, roes: {week, month,
        // quarter, year, all: {roe, volatility} in %}, stocks: [], history: [daily return]}
        map.put("/account/fund", req -> {
            State.User u = req.requireUser();
            Catalog.Fund f = fund(req);
            State.Holding h = holding(u, "fund", f.fundCode, false);
            if (h == null) {
                throw req.refuse("未持有该基金");
            }
            // The held shares and the total and return of the holding's row (as /v2/account/fund).
            Map<String, Object> row = AccountEndpoints.holding(req.state.catalog, u, h);
            Map<String, Object> detail = Json.obj("fundCode", f.fundCode, "fundName", f.fundName, "fundType", MarketEndpoints.typeCode(f),
                    "assetType", MarketEndpoints.assetCode(f), "nav", f.nav(), "shareId", u.uid + "-" + f.fundCode, "shareType", "A", "totalShare", row.get("share"),
                    "accumulatedAmount", row.get("accumulatedAmount"), "sourceAmount", Json.money(h.cost), "accumulatedReturn", row.get("accumulatedReturn"),
                    "accumulatedRoe", row.get("accumulatedRoe"), "dayRoe", Json.rate(Json.ratio(f.nav(), f.prevNav()) - 1),
                    "paymentMethodId", u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId,
                    "dividendMethod", Integer.parseInt(u.dividends.getOrDefault(f.fundCode, "1")), "riskLevel", f.riskLevel,
                    "personalLowestAllotAmountFirstTime", f.minAllotAmount, "personalLowestAllotAmountLater", f.minAllotAmount,
                    "personalLowestInvestPlanAllotAmount", f.minAllotAmount);
            return Json.obj("detail", detail, "roes", Json.obj("week", roe(f, 5), "month", roe(f, 21), "quarter", roe(f, 63),
                    "year", roe(f, 250), "all", roe(f, f.navHistory.length)), "stocks", new ArrayList<>(), "history", ProductEndpoints.dailyReturns(f.navHistory));
        });

        // fields: token, shareId, shareType, fundCode, paymentMethodId, dividend (0 reinvest, 1 cash), uid
        map.put("/v2/trade/fund/v1/set_dividend", TradeEndpoints::setDividend);
        // fields: token, shareId, fundCode, dividend, uid
        map.put("/pl/trade/set_dividend", TradeEndpoints::setDividend);

        // fields: token, uid, uuid -> data: {po: MyGroupBean} of the portfolio for the user's level
        map.put("/v2/trade/po/get_po", req -> {
            State.User u = req.requireUser();
            return Json.obj("po", group(req.state.catalog, HomeEndpoints.portfolioFor(req.state.catalog, u.levelNumber())));
        });

        // fields: token, uid, uuid, walletId, paymentMethodId, poCode, tradeAmount -> data:
        // FundRatioBean {feeRatio, totalFee, ...}
        map.put("/v2/trade/po/estimate", req -> {
            State.User u = req.requireUser();
            portfolio(req);
            double amount = amount(req, "tradeAmount");
            double ratio = "wallet".equals(payment(req, u)) ? BUY_FEE_PERCENT / 10 : BUY_FEE_PERCENT;
            double fee = fee(amount, ratio);
            return Json.obj("buyFeeRatio", BUY_FEE_PERCENT, "feeRatio", Json.round(ratio, 2), "discount", Json.round(ratio / BUY_FEE_PERCENT, 2),
                    "fee", Json.money(fee), "totalFee", Json.money(fee), "isFixedDiscount", false, "buyMode", "allot", "isPo", 1);
        });

        // fields: token, uid, poCode, paymentMethodId, walletId, password, tradeAmount,
        // ignoreRiskGrade[, isRiskConfirmAgain, isfirst, isRiskConfirmHigh] -> data: {orderId,
        // accountId, phone, needVerifyCode}, see buy (/v2/trade/po/buy_po_confirm)
        map.put("/v2/trade/po/buy", req -> {
            State.User u = req.requireUser();
            Catalog.Portfolio p = portfolio(req);
            double amount = amount(req, "tradeAmount");
            if (amount < p.minBuyAmount) {
                throw req.refuse("购买金额不能低于" + Json.money(p.minBuyAmount).toPlainString() + "元");
            }
            String payment = payment(req, u);
            checkPayPassword(req, u);
            double fee = fee(amount, "wallet".equals(payment) ? BUY_FEE_PERCENT / 10 : BUY_FEE_PERCENT);
            pay(req, u, payment, amount);
            double nav = poNav(req.state.catalog, p);
            return buy(req, u, order("po", "buy", p.poCode, amount, (amount - fee) / nav, fee, payment));
        });

        // fields: token, uid, accountId, orderId, verifyCode -> data: {orderId}: the card-paid buy
        // is done (its order kept, the holding raised); resend texts a new code to the card's phone
        map.put("/pl/trade/buy_fund_confirm", req -> confirmBuy(req, "fund"));
        map.put("/pl/trade/buy_fund_resend", req -> resendCode(req, "fund"));
        map.put("/v2/trade/po/buy_po_confirm", req -> confirmBuy(req, "po"));
        map.put("/v2/trade/po/buy_po_resend", req -> resendCode(req, "po"));

        // fields: token, uid, uuid, paymentMethodId, redeemRatio (0-1], poCode, notToWallet (1 to
        // the wallet, 0 to the card), password -> data: {orderId}
        map.put("/v2/trade/po/redeem", req -> {
            State.User u = req.requireUser();
            Catalog.Portfolio p = portfolio(req);
            State.Holding h = holding(u, "po", p.poCode, false);
            if (h == null) {
                throw req.refuse("未持有该组合");
            }
            double ratio = req.getDouble("redeemRatio", -1);
            if (!(ratio > 0 && ratio <= 1.000001)) {
                throw req.refuse("请输入正确的赎回比例");
            }
            checkPayPassword(req, u);
            double held = HoldingEndpoints.held(u, h);
            double shares = Json.money(Math.min(held, held * ratio)).doubleValue();
            return placed(req, u, redeem(req, u, h, shares, poNav(req.state.catalog, p), false, !"0".equals(req.get("notToWallet"))));
        });

        // fields: token, uid, uuid, poCode, paymentMethodId -> data: {summary: TiaoCangSummary,
        // account: TiaoCangAccountBean, curr: [TiaoCangResultBean], new: [TiaoCangResultBean]}
        map.put("/v2/trade/po/v2/adjust_summary", req -> {
            State.User u = req.requireUser();
            Catalog.Portfolio p = portfolio(req);
            State.Holding h = holding(u, "po", p.poCode, false);
            if (h == null) {
                throw req.refuse("未持有该组合");
            }
            Map<String, Double> before = weights(u, p);
            Map<String, Double> after = composition(p);
            List<Object> afterParts = new ArrayList<>();
            for (Map.Entry<String, Double> e : after.entrySet()) {
                afterParts.add(Json.obj("prodCode", e.getKey(), "prodType", "fund", "percent", e.getValue()));
            }
            Map<String, Object> summary = Json.obj("afterComposition", afterParts, "beforeDeviationRate", Json.rate(deviation(before, after)),
                    "totalFee", Json.money(adjustFee(req.state.catalog, p, HoldingEndpoints.held(u, h), before, after)),
                    "poDesc", p.poName, "canDo", !before.equals(after), "adjustCommon", "根据市场变化调整组合内基金的比例");
            if (!before.equals(after)) {
                summary.put("adjustMessage", notice(req, p, u));
            }
            return Json.obj("summary", summary, "account", Json.obj("paymentMethodId", req.get("paymentMethodId"), "poCode", p.poCode,
                    "level", String.valueOf(p.level), "uid", u.uid, "accountId", "A" + u.uid, "id", u.uid + "-" + p.poCode, "ver", "1"),
                    "curr", parts(req.state.catalog, p, before), "new", parts(req.state.catalog, p, after));
        });

        // fields: token, uid, uuid, paymentMethodId, poCode, password, isRiskConfirmAgain,
        // isRiskConfirmHigh -> data: {orderId, resultMsg}
        map.put("/v2/trade/po/adjust", req -> {
            State.User u = req.requireUser();
            Catalog.Portfolio p = portfolio(req);
            State.Holding h = holding(u, "po", p.poCode, false);
            if (h == null) {
                throw req.refuse("未持有该组合");
            }
            Map<String, Double> before = weights(u, p);
            Map<String, Double> after = composition(p);
            if (before.equals(after)) {
                throw req.refuse("该组合无需调仓");
            }
            checkPayPassword(req, u);
            double held = HoldingEndpoints.held(u, h);
            double fee = adjustFee(req.state.catalog, p, held, before, after);
            u.poWeights.remove(p.poCode);
            State.Order o = order("po", "adjust", p.poCode, held * poNav(req.state.catalog, p), held, fee, req.get("paymentMethodId"));
            o.fromWeights = before;
            o.toWeights = after;
            return placed(req, u, o);
        });

        // fields: token, uid, uuid, poCode, page (from 1) -> data: {adjustList: {content:
        // [SinglePoTiaoCangBean]}}: the user's rebalances of the portfolio, newest first, 10 a page
        map.put("/v2/trade/po/get_po_adjust", req -> {
            State.User u = req.requireUser();
            Catalog.Portfolio p = portfolio(req);
            List<Object> rows = new ArrayList<>();
            for (int i = u.orders.size() - 1; i >= 0; i--) {
                State.Order o = u.orders.get(i);
                if ("adjust".equals(o.type) && o.code.equals(p.poCode)) {
                    rows.add(Json.obj("adjustmentId", o.orderId, "adjustedOn", o.createdOn.substring(0, 10),
                            "comment", "根据市场变化调整组合内基金的比例", "details", details(req.state.catalog, o.fromWeights, o.toWeights)));
                }
            }
            int page = Math.max(1, req.getInt("page", 1));
            List<Object> content = rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10));
            return Json.obj("adjustList", Json.obj("content", new ArrayList<>(content), "totalElements", rows.size()));
        });

        // fields: token, uid, uuid, poCode, size, page (from 1) -> data: [TiaoCangJiLuBean]: the
        // portfolio's rebalances (data.json's adjustments), newest first, each from its weights
        // before to those before the next one (the newest one's to the composition).
        map.put("/v2/trade/po/get_po_adjustments", req -> {
            Catalog c = req.state.catalog;
            Catalog.Portfolio p = portfolio(req);
            List<Object> rows = new ArrayList<>();
            Map<String, Double> to = composition(p);
            for (int i = p.adjustments.size() - 1; i >= 0; i--) {
                Catalog.Adjustment a = p.adjustments.get(i);
                rows.add(Json.obj("adjustedOn", a.adjustedOn, "comment", a.comment, "adjustDetails", details(c, a.from, to)));
                to = a.from;
            }
            return ContentEndpoints.page(rows, req.getInt("page", 1) - 1, req.getInt("size", 10));
        });

        // fields: token, uid, uuid, page (from 1) -> data: [TiaoCangListBean]: a notice for each
        // held portfolio whose weights differ from its composition (page 1 only)
        map.put("/systemMessage/get_adjust_message", req -> {
            State.User u = req.requireUser();
            List<Object> list = new ArrayList<>();
            if (req.getInt("page", 1) <= 1) {
                for (State.Holding h : u.holdings("po")) {
                    Catalog.Portfolio p = req.state.catalog.portfolio(h.code);
                    if (!weights(u, p).equals(composition(p))) {
                        list.add(notice(req, p, u));
                    }
                }
            }
            return list;
        });
    }

    /** Return and volatility (std of daily returns) in % over the last days of the nav history (as far as it goes). */
    static Map<String, Object> roe(Catalog.Fund f, int days) {
        double[] navs = f.navHistory;
        int from = Math.max(0, navs.length - 1 - days);
        double sum = 0;
        double squares = 0;
        int n = navs.length - 1 - from;
        for (int i = from + 1; i < navs.length; i++) {
            double r = navs[i] / navs[i - 1] - 1;
            sum += r;
            squares += r * r;
        }
        double mean = n == 0 ? 0 : sum / n;
        double volatility = n == 0 ? 0 : Math.sqrt(Math.max(0, squares / n - mean * mean));
        return Json.obj("roe", Json.round((navs[navs.length - 1] / navs[from] - 1) * 100, 2), "volatility", Json.round(volatility * 100, 2));
    }

    static Catalog.Portfolio portfolio(Request req) {
        Catalog.Portfolio p = req.state.catalog.portfolio(req.get("poCode"));
        if (p == null) {
            throw req.refuse("组合不存在");
        }
        return p;
    }

    static double poNav(Catalog c, Catalog.Portfolio p) {
        double[] navs = p.navHistory(c);
        return navs[navs.length - 1];
    }

    /** MyGroupBean of a portfolio. */
    static Map<String, Object> group(Catalog c, Catalog.Portfolio p) {
        List<Object> funds = new ArrayList<>();
        for (Catalog.Part part : p.composition) {
            Catalog.Fund f = c.fund(part.fundCode);
            funds.add(Json.obj("fundCode", f.fundCode, "fundName", f.fundName, "fundType", MarketEndpoints.typeCode(f),
                    "percent", part.percent, "poCode", p.poCode, "level", p.level));
        }
        return Json.obj("poCode", p.poCode, "poName", p.poName, "level", p.level, "funds", funds, "canBuy", 1, "canRedeem", 1,
                "personalLowestBuyAmount", p.minBuyAmount, "personalHighestBuyAmount", 1000000, "yearRoe", p.yearlyRoe,
                "feeRatio", BUY_FEE_PERCENT / 10, "bankFeeRatio", BUY_FEE_PERCENT, "poStatus", 1,
                "amacRisk5Level", Integer.parseInt(p.amacRisk5Level.substring(1)));
    }

    static Map<String, Double> composition(Catalog.Portfolio p) {
        Map<String, Double> map = new java.util.LinkedHashMap<>();
        for (Catalog.Part part : p.composition) {
            map.put(part.fundCode, part.percent);
        }
        return map;
    }

    /** The weights the user's holding has: its own before a rebalance, else the composition. */
    static Map<String, Double> weights(State.User u, Catalog.Portfolio p) {
        Map<String, Double> own = u.poWeights.get(p.poCode);
        return own != null ? own : composition(p);
    }

    static List<Object> parts(Catalog c, Catalog.Portfolio p, Map<String, Double> weights) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : weights.entrySet()) {
            list.add(Json.obj("fundCode", e.getKey(), "fundName", c.fund(e.getKey()).fundName, "percent", e.getValue(), "poCode", p.poCode, "ver", 1));
        }
        return list;
    }

    /** The funds of a rebalance with their weights before and after (fractions). */
    static List<Object> details(Catalog c, Map<String, Double> from, Map<String, Double> to) {
        List<Object> details = new ArrayList<>();
        java.util.Set<String> codes = new java.util.LinkedHashSet<>(from.keySet());
        codes.addAll(to.keySet());
        for (String code : codes) {
            details.add(Json.obj("prodCode", code, "prodName", c.fund(code).fundName, "prodType", "fund", "fundType", c.fund(code).fundType,
                    "fromPercent", from.getOrDefault(code, 0.0), "toPercent", to.getOrDefault(code, 0.0)));
        }
        return details;
    }

    /** Half the summed weight differences. */
    static double deviation(Map<String, Double> before, Map<String, Double> after) {
        double sum = 0;
        java.util.Set<String> codes = new java.util.HashSet<>(before.keySet());
        codes.addAll(after.keySet());
        for (String code : codes) {
            sum += Math.abs(before.getOrDefault(code, 0.0) - after.getOrDefault(code, 0.0));
        }
        return sum / 2;
    }

    /** The redeem fee of the value of the held shares sold to rebalance. */
    static double adjustFee(Catalog c, Catalog.Portfolio p, double shares, Map<String, Double> before, Map<String, Double> after) {
        return Json.money(shares * poNav(c, p) * deviation(before, after) * REDEEM_FEE_PERCENT / 100).doubleValue();
    }

    /** TiaoCangListBean of a rebalance notice. */
    static Map<String, Object> notice(Request req, Catalog.Portfolio p, State.User u) {
        return Json.obj("msgId", "ADJ-" + u.uid + "-" + p.poCode, "messageType", "adjust", "title", p.poName + "调仓提醒",
                "content", "您持有的" + p.poName + "有新的调仓方案,请及时调仓。", "createTime", p.navDate(req.state.catalog),
                "readStatus", "0", "afterOpen", "", "openUrl", req.baseUrl() + "/page/adjust-" + p.poCode + ".html", "ver", "1");
    }

    private static final Map<String, String[]> NOTICES = Map.of(
            "1", new String[]{"申购须知", "基金申购按当日净值确认份额,15:00后的申购按下一交易日净值确认。"},
            "2", new String[]{"赎回须知", "赎回按当日净值计算,15:00后的赎回按下一交易日净值计算,到账约需1-3个交易日。"},
            "3", new String[]{"调仓须知", "调仓会卖出部分基金并买入新的基金,卖出部分可能产生赎回费用。"});

    private static Object setDividend(Request req) {
        State.User u = req.requireUser();
        Catalog.Fund f = fund(req);
        if (holding(u, "fund", f.fundCode, false) == null) {
            throw req.refuse("未持有该基金");
        }
        String dividend = req.get("dividend");
        if (!"0".equals(dividend) && !"1".equals(dividend)) {
            throw req.refuse("分红方式不正确");
        }
        u.dividends.put(f.fundCode, dividend);
        return Json.obj("fundCode", f.fundCode, "dividendMethod", dividend);
    }

    // ---- shared by the trade endpoints ----

    static Catalog.Fund fund(Request req) {
        Catalog.Fund f = req.state.catalog.fund(req.get("fundCode"));
        if (f == null) {
            throw req.refuse("基金不存在");
        }
        return f;
    }

    /** A positive number with at most two decimals, else a refusal. */
    static double amount(Request req, String name) {
        double v = req.getDouble(name, -1);
        if (!(v > 0) || Math.abs(v * 100 - Math.round(v * 100)) > 1e-6) {
            throw req.refuse("请输入正确的金额");
        }
        return v;
    }

    static double feePercent(Catalog.Fund f, boolean wallet) {
        return f.isMoney() ? 0 : wallet ? BUY_FEE_PERCENT / 10 : BUY_FEE_PERCENT;
    }

    /** The front-end fee of an amount that includes it: amount * r / (1 + r). */
    static double fee(double amount, double percent) {
        return Json.money(amount * percent / (100 + percent)).doubleValue();
    }

    /** "wallet" when walletId names the user's wallet, else the card's paymentMethodId. */
    static String payment(Request req, State.User u) {
        if (!req.get("walletId").isEmpty()) {
            if (u.wallet == null || !req.get("walletId").equals("W" + u.uid)) {
                throw req.refuse("钱包不存在");
            }
            return "wallet";
        }
        for (State.Card c : u.cards) {
            if (c.paymentMethodId.equals(req.get("paymentMethodId"))) {
                return c.paymentMethodId;
            }
        }
        throw req.refuse("请先绑定银行卡");
    }

    static void checkPayPassword(Request req, State.User u) {
        if (u.payPassword.isEmpty()) {
            throw req.refuse("请先设置支付密码");
        }
        if (!u.payPassword.equals(req.get("password"))) {
            throw req.refuse("支付密码错误");
        }
    }

    /** Takes the amount from the wallet (a card pays in full). */
    static void pay(Request req, State.User u, String payment, double amount) {
        if ("wallet".equals(payment)) {
            if (u.wallet.shares + 0.005 < amount) {
                throw req.refuse("钱包余额不足");
            }
            u.wallet.shares = Math.max(0, u.wallet.shares - amount);
        }
    }

    /** The user's holding of the code, created when asked to. */
    static State.Holding holding(State.User u, String kind, String code, boolean create) {
        for (State.Holding h : u.holdings(kind)) {
            if (h.code.equals(code)) {
                return h;
            }
        }
        if (!create) {
            return null;
        }
        State.Holding h = new State.Holding();
        h.kind = kind;
        h.code = code;
        u.holdings.add(h);
        return h;
    }

    /**
     * Sells held shares of a holding at nav, less the redeem fee, with their part of what the held
     * shares cost; the money goes to the wallet or the card.
     */
    static State.Order redeem(Request req, State.User u, State.Holding h, double shares, double nav, boolean money,
                              boolean toWallet) {
        double gross = shares * nav;
        double fee = money ? 0 : Json.money(gross * REDEEM_FEE_PERCENT / 100).doubleValue();
        double cost = (h.cost - HoldingEndpoints.onItsWay(u, h)) * Json.ratio(shares, HoldingEndpoints.held(u, h));
        h.cost -= cost;
        h.shares -= shares;
        if (h.shares < 0.005) {
            u.holdings.remove(h);
        }
        State.Order o = order(h.kind, "redeem", h.code, gross - fee, shares, fee,
                toWallet ? "wallet" : u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId);
        o.cost = cost;
        if (toWallet) {
            if (u.wallet == null) {
                u.wallet = new State.Wallet();
            }
            u.wallet.shares += o.amount; // what the order keeps, as its cancel takes back
        }
        return o;
    }

    static State.Order order(String kind, String type, String code, double amount, double shares, double fee, String payment) {
        State.Order o = new State.Order();
        o.kind = kind;
        o.type = type;
        o.code = code;
        o.amount = Json.money(amount).doubleValue();
        o.share = Json.money(shares).doubleValue();
        o.fee = fee;
        o.paymentMethodId = payment;
        o.tradeType = ("po".equals(kind) ? "P" : "") + ("buy".equals(type) ? ("po".equals(kind) ? "01" : "022")
                : "redeem".equals(type) ? ("po".equals(kind) ? "03" : "024") : "04");
        return o;
    }

    /**
     * A card payment in the form with the risk confirmations (the screens that read
     * needVerifyCode) waits for the SMS code sent to the card's phone; the older form and a wallet
     * payment raise the holding by the order's shares and amount at once.
     */
    private static Map<String, Object> buy(Request req, State.User u, State.Order o) {
        if (!"wallet".equals(o.paymentMethodId) && req.has("isRiskConfirmAgain")) {
            return awaitCode(req, u, o);
        }
        raise(u, o.kind, o.code, o.share, o.amount);
        return placed(req, u, o);
    }

    /** Adds a buy's shares and amount to the holding of kind and code, made if new. */
    static void raise(State.User u, String kind, String code, double shares, double amount) {
        State.Holding h = holding(u, kind, code, true);
        h.shares += shares;
        h.cost += amount;
    }

    /**
     * Numbers a card-paid buy and keeps it aside until the SMS code texted to the card's phone
     * comes back (buy_fund_confirm / buy_po_confirm).
     */
    private static Map<String, Object> awaitCode(Request req, State.User u, State.Order o) {
        req.state.addOrder(u, o);
        u.orders.remove(o); // listed once the code confirms it
        u.awaitingCode.put(o.orderId, o);
        String phone = card(req, u, o.paymentMethodId).phone;
        req.log("SMS code for order " + o.orderId + " to " + phone + ": " + req.state.newSmsCode(phone));
        return Json.obj("orderId", o.orderId, "accountId", accountId(u),
                "phone", phone, "needVerifyCode", true, "resultMsg", "验证码已发送");
    }

    /** The buy of the kind waiting for its code under orderId and accountId, else a refusal. */
    private static State.Order awaiting(Request req, State.User u, String kind) {
        State.Order o = u.awaitingCode.get(req.get("orderId"));
        if (o == null || !o.kind.equals(kind) || !req.get("accountId").equals(accountId(u))) {
            throw req.refuse("订单不存在");
        }
        return o;
    }

    private static Object confirmBuy(Request req, String kind) {
        State.User u = req.requireUser();
        State.Order o = awaiting(req, u, kind);
        if (!req.state.useSmsCode(card(req, u, o.paymentMethodId).phone, req.get("verifyCode"))) {
            throw req.refuse("验证码错误");
        }
        u.awaitingCode.remove(o.orderId);
        raise(u, kind, o.code, o.share, o.amount);
        u.orders.add(o);
        return Json.obj("orderId", o.orderId, "resultMsg", "交易申请已受理");
    }

    private static Object resendCode(Request req, String kind) {
        State.User u = req.requireUser();
        State.Order o = awaiting(req, u, kind);
        String phone = card(req, u, o.paymentMethodId).phone;
        req.log("SMS code for order " + o.orderId + " to " + phone + ": " + req.state.newSmsCode(phone));
        return Json.obj("orderId", o.orderId, "phone", phone);
    }

    /** The user's fund account id; "A" and the uid before one is opened. */
    static String accountId(State.User u) {
        return u.accountId.isEmpty() ? "A" + u.uid : u.accountId;
    }

    static State.Card card(Request req, State.User u, String paymentMethodId) {
        for (State.Card c : u.cards) {
            if (c.paymentMethodId.equals(paymentMethodId)) {
                return c;
            }
        }
        throw req.refuse("银行卡不存在");
    }

    /**
     * Keeps the order and answers what the trade screens read. A wallet order names the wallet and
     * its card (as /pl/trade/payment_methods_and_wallet_share does), so a holding's trade list by
     * card shows it and a cancel refunds the wallet.
     */
    static Map<String, Object> placed(Request req, State.User u, State.Order o) {
        if ("wallet".equals(o.paymentMethodId)) {
            o.walletId = PlanWalletEndpoints.walletId(u);
            o.paymentMethodId = u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId;
        }
        req.state.addOrder(u, o);
        return Json.obj("orderId", o.orderId, "accountId", accountId(u),
                "phone", u.phone, "needVerifyCode", false, "resultMsg", "交易申请已受理");
    }
}
