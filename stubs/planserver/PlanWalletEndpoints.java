// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Regular plans (fund /pl/trade/plan/*, portfolio /v2/trade/po/plan/*, wallet top-up
 * /v2/trade/wallet/plan/*) and the wallet (cards and wallet shares, the wallet page, daily earnings,
 * top-up and withdrawal), computed from the user's cards, plans and wallet. The wallet is one money
 * fund at nav 1 held through the user's first card; its walletId is "W" + uid.
 */
final class PlanWalletEndpoints {

    private PlanWalletEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid -> data: {paymentMethods: [BindBandBean], walletShares: [WalletBean]}
        map.put("/pl/trade/payment_methods_and_wallet_share", req -> {
            State.User u = req.requireUser();
            List<Object> cards = new ArrayList<>();
            for (State.Card card : u.cards) {
                cards.add(Json.obj("paymentMethodId", card.paymentMethodId, "paymentType", card.paymentType,
                        "paymentNo", card.paymentNo, "phone", card.phone));
            }
            List<Object> shares = new ArrayList<>();
            if (u.wallet != null && !u.cards.isEmpty()) {
                String share = Json.money(u.wallet.shares).toPlainString();
                shares.add(Json.obj("walletId", walletId(u), "paymentMethodId", u.cards.get(0).paymentMethodId,
                        "fundCode", req.state.catalog.walletFundCode, "totalAvailShare", share,
                        "withdrawAvailShare", share, "outputAvailShare", share));
            }
            return Json.obj("paymentMethods", cards, "walletShares", shares);
        });

        // fields: token, uid, page -> data: {default: fund code, wallets: [V2WalletBean]}
        map.put("/v2/trade/wallet/get_wallet_funds", req -> {
            req.requireUser();
            Catalog c = req.state.catalog;
            List<Object> wallets = new ArrayList<>();
            for (Catalog.Fund f : c.funds) {
                if (f.isMoney()) {
                    wallets.add(Json.obj("fundCode", f.fundCode, "fundName", f.fundName,
                            "minAllotAmount", Json.money(f.minAllotAmount).toPlainString()));
                }
            }
            return Json.obj("default", c.walletFundCode, "wallets", wallets);
        });

        // fields: token, uid, uuid -> data: {wallet: {wallets: [HuoQiBean], yearRoe: [WalletLineBean],
        // values, account: WalletAccountBean, fund: NoOpenHuoQiBean, isPo}, activityOrders: []}
        map.put("/v2/trade/wallet/get_wallet_list", req -> {
            State.User u = req.requireUser();
            Catalog c = req.state.catalog;
            Catalog.Fund f = c.walletFund();
            Map<String, Object> wallet = HomeEndpoints.walletSection(c, u);
            List<Object> rows = new ArrayList<>();
            if (u.wallet != null && !u.cards.isEmpty()) {
                State.Card card = u.cards.get(0);
                List<Object> plans = new ArrayList<>();
                for (State.Plan p : u.plans) {
                    if (p.kind.equals("wallet") && !p.status.equals("T")) {
                        plans.add(plan(req.state, u, p));
                    }
                }
                rows.add(Json.obj("fundCode", f.fundCode, "walletId", walletId(u), "uid", u.uid,
                        "totalShare", Json.money(u.wallet.shares), "outputShare", Json.money(u.wallet.shares),
                        "payShare", Json.money(u.wallet.shares), "withdrawShare", Json.money(u.wallet.shares),
                        "tradeDate", f.navDate, "shareType", "A", "paymentNo", card.paymentNo,
                        "paymentType", card.paymentType, "paymentMethodId", card.paymentMethodId,
                        "invsetPlanNum", plans.size(), "invsetPlan", plans, "redeemMsg", "实时 到账,每日限额5万元"));
            }
            List<Object> lines = new ArrayList<>();
            LocalDate day = LocalDate.parse(f.navDate);
            double[] yields = f.yearlyRoeHistory;
            for (int i = 0; i < yields.length; i++) {
                lines.add(Json.obj("fundCode", f.fundCode, "date", day.minusDays(yields.length - 1 - i).toString(),
                        "nav", "1", "unitYield", f.unitYield, "yearlyRoe", yields[i],
                        "returnDay", u.wallet == null ? 0 : Json.money(u.wallet.shares * f.unitYield / 10000)));
            }
            wallet.put("wallets", rows);
            wallet.put("yearRoe", lines);
            wallet.put("fund", Json.obj("fundCode", f.fundCode, "fundName", f.fundName, "yearlyRoe", f.yearlyRoe,
                    "unitYield", f.unitYield));
            wallet.put("isPo", u.holdings("po").isEmpty() ? 0 : 1);
            return Json.obj("wallet", wallet, "activityOrders", new ArrayList<>());
        });

        // fields: token, uid, uuid -> data: [WalletDayRoeBean], one per nav day, newest first
        map.put("/v2/trade/wallet/get_wallet_day", req -> {
            State.User u = req.requireUser();
            Catalog.Fund f = req.state.catalog.walletFund();
            List<Object> days = new ArrayList<>();
            double shares = u.wallet == null ? 0 : u.wallet.shares;
            LocalDate day = LocalDate.parse(f.navDate);
            for (int i = 0; i < f.navHistory.length && shares > 0; i++) {
                days.add(Json.obj("fundCode", f.fundCode, "tradeDate", day.minusDays(i).toString(),
                        "payShare", Json.money(shares * f.unitYield / 10000), "totalShare", Json.money(shares)));
            }
            return days;
        });

        // fields: token, uid, paymentMethodId, password, fundCode, tradeAmount
        // -> data: {phone, accountId, orderId, needVerifyCode: false}; the wallet rises at once
        map.put("/pl/trade/wallet_recharge", req -> {
            State.User u = req.requireUser();
            IdentityEndpoints.checkPayPassword(req, u, req.get("password"));
            State.Card card = card(req, u, req.get("paymentMethodId"));
            Catalog.Fund f = req.state.catalog.fund(req.get("fundCode"));
            if (f == null || !f.isMoney()) {
                throw req.refuse("请选择" + req.state.catalog.walletFund().fundName);
            }
            double amount = req.getDouble("tradeAmount", 0);
            if (amount < f.minAllotAmount || amount <= 0) {
                throw req.refuse("充值金额不能低于" + Json.money(f.minAllotAmount) + "元");
            }
            if (u.wallet == null) {
                u.wallet = new State.Wallet();
            }
            u.wallet.shares += amount;
            return Json.obj("phone", card.phone, "accountId", "AC" + u.uid,
                    "orderId", walletOrder(req, u, "W01", amount, card.paymentMethodId).orderId, "needVerifyCode", false);
        });

        // fields: token, uid, walletId, paymentMethodId, redeemMode (1 quick W02, 0 normal W03), password,
        // tradeShare -> data: {orderId}; more than the balance is refused
        map.put("/pl/trade/redeem_wallet", req -> {
            State.User u = req.requireUser();
            IdentityEndpoints.checkPayPassword(req, u, req.get("password"));
            if (u.wallet == null || !req.get("walletId").equals(walletId(u))) {
                throw req.refuse("钱包不存在");
            }
            double share = req.getDouble("tradeShare", 0);
            if (share <= 0) {
                throw req.refuse("请输入正确的金额");
            }
            if (share > u.wallet.shares + 1e-9) {
                throw req.refuse("取现金额超过可用余额" + Json.money(u.wallet.shares) + "元");
            }
            u.wallet.shares -= share;
            String tradeType = "1".equals(req.get("redeemMode")) ? "W02" : "W03";
            return Json.obj("orderId", walletOrder(req, u, tradeType, share,
                    u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId).orderId,
                    "tradeShare", Json.money(share));
        });

        // ---- plans ----

        // fields: token, uid, paymentMethodId, walletId, fundCode, tradeAmount, password,
        // intervalTimeUtil (sic) or intervalTimeUnit, sendDay -> data: FixBuyFundBean
        map.put("/pl/trade/plan/create", req -> {
            State.User u = req.requireUser();
            Catalog.Fund f = TradeEndpoints.fund(req);
            return create(req, u, "fund", f.fundCode, f.minAllotAmount);
        });

        // fields: token, uid, tradeAmount, paymentMethodId, poCode, walletId, password,
        // intervalTimeUnit, interval, sendDay, ... -> data: FixBuyFundBean
        map.put("/v2/trade/po/plan/create", req -> {
            State.User u = req.requireUser();
            Catalog.Portfolio p = TradeEndpoints.portfolio(req);
            return create(req, u, "po", p.poCode, p.minBuyAmount);
        });

        // fields: token, uid, uuid, paymentMethodId, shareType, password, fundCode, tradeAmount,
        // intervalTimeUnit, sendDay, isIdempotent, interval -> data: WalletPlanBean
        map.put("/v2/trade/wallet/plan/create", req -> {
            State.User u = req.requireUser();
            Catalog.Fund f = req.state.catalog.fund(req.get("fundCode"));
            if (f == null || !f.isMoney()) {
                throw req.refuse("请选择" + req.state.catalog.walletFund().fundName);
            }
            return create(req, u, "wallet", f.fundCode, f.minAllotAmount);
        });

        // fields: token, uid, uuid -> data: [FixBuyFundBean] of fund plans not deleted
        map.put("/pl/trade/plan/list", req -> {
            State.User u = req.requireUser();
            List<Object> list = new ArrayList<>();
            for (State.Plan p : u.plans) {
                if (p.kind.equals("fund") && !p.hidden) {
                    list.add(plan(req.state, u, p));
                }
            }
            return list;
        });

        // fields: token, uid, uuid -> data: {po: [...], fund: [...], wallet: [...]} (not deleted)
        map.put("/v2/trade/plan/list", req -> {
            State.User u = req.requireUser();
            Map<String, Object> data = Json.obj("po", new ArrayList<>(), "fund", new ArrayList<>(),
                    "wallet", new ArrayList<>());
            for (State.Plan p : u.plans) {
                if (!p.hidden) {
                    @SuppressWarnings("unchecked")
                    List<Object> list = (List<Object>) data.get(p.kind);
                    list.add(plan(req.state, u, p));
                }
            }
            return data;
        });

        // fields: token, uid, uuid, page, investPlanId -> data: {investPlan: RegulartPlanMsgBean,
        // list: [RegulartPlanMsgListBean]} (no plan has run yet in this stand-in)
        Endpoint get = req -> {
            State.User u = req.requireUser();
            State.Plan p = find(req, u);
            Map<String, Object> plan = plan(req.state, u, p);
            plan.put("intervalUnit", p.intervalTimeUnit);
            plan.put("createTime", p.createdOn);
            plan.put("investNum", 0);
            plan.put("accumulateAmount", 0);
            if (p.kind.equals("po")) {
                List<Object> funds = new ArrayList<>();
                for (Catalog.Part part : req.state.catalog.portfolio(p.code).composition) {
                    funds.add(Json.obj("fundCode", part.fundCode, "fundName",
                            req.state.catalog.fund(part.fundCode).fundName, "poCode", p.code, "percent", part.percent));
                }
                plan.put("funds", funds);
            }
            return Json.obj("investPlan", plan, "list", new ArrayList<>());
        };
        map.put("/v2/InvestPlan/get", get);
        map.put("/v2/trade/po/plan/get", get);
        map.put("/v2/trade/wallet/plan/get", get);

        for (String prefix : new String[]{"/pl/trade/plan/", "/v2/trade/po/plan/", "/v2/trade/wallet/plan/"}) {
            // fields: token, uid, investPlanId, password (poCode, isIdempotent) -> data: {investPlanId, statusPlan}
            map.put(prefix + "pause", req -> change(req, "A", "P"));
            map.put(prefix + "resume", req -> change(req, "P", "A"));
            map.put(prefix + "terminate", req -> change(req, null, "T"));
            // fields: token, uid, investPlanId (fundCode, poCode) -> a terminated plan leaves the lists
            map.put(prefix + "terminate_hide", req -> {
                State.Plan p = find(req, req.requireUser());
                if (!p.status.equals("T")) {
                    throw req.refuse("请先终止该计划");
                }
                p.hidden = true;
                return Json.obj("investPlanId", p.investPlanId);
            });
            // fields: token, uid, investPlanId, paymentMethodId, walletId, tradeAmount, password,
            // intervalTimeUnit (intervalTimeUtil), interval, sendDay -> data: {nextTriggerDate, tradeAmount}
            map.put(prefix + "update", req -> {
                State.User u = req.requireUser();
                State.Plan p = find(req, u);
                if (p.status.equals("T")) {
                    throw req.refuse("计划已终止");
                }
                IdentityEndpoints.checkPayPassword(req, u, req.get("password"));
                apply(req, u, p, minimum(req.state, p));
                return Json.obj("investPlanId", p.investPlanId, "nextTriggerDate", next(p).toString(),
                        "tradeAmount", Json.money(p.tradeAmount));
            });
        }
    }

    private static Object create(Request req, State.User u, String kind, String code, double minimum) {
        IdentityEndpoints.checkPayPassword(req, u, req.get("password"));
        State.Plan p = new State.Plan();
        p.kind = kind;
        p.code = code;
        apply(req, u, p, minimum);
        req.state.lastPlanId++;
        p.investPlanId = "IP" + (100000 + req.state.lastPlanId);
        p.createdOn = LocalDate.now().toString();
        u.plans.add(p);
        Map<String, Object> bean = plan(req.state, u, p);
        bean.put("isNew", "1");
        bean.put("action", "create");
        return bean;
    }

    /** Checks and sets amount, period, day and payment from the request. */
    private static void apply(Request req, State.User u, State.Plan p, double minimum) {
        double amount = req.getDouble("tradeAmount", 0);
        if (amount <= 0 || amount < minimum) {
            throw req.refuse("定投金额不能低于" + Json.money(minimum) + "元");
        }
        int unit = req.getInt("intervalTimeUnit", req.getInt("intervalTimeUtil", p.intervalTimeUnit));
        int day = req.getInt("sendDay", 0);
        if (unit < 0 || unit > 2 || (unit == 1 ? day < 1 || day > 5 : day < 1 || day > 28)) {
            throw req.refuse("请选择正确的扣款日");
        }
        String wallet = req.get("walletId");
        if (!wallet.isEmpty() && (u.wallet == null || !wallet.equals(walletId(u)))) {
            throw req.refuse("钱包不存在");
        }
        p.paymentMethodId = card(req, u, req.get("paymentMethodId")).paymentMethodId;
        p.walletId = p.kind.equals("wallet") ? "" : wallet;
        p.tradeAmount = amount;
        p.intervalTimeUnit = unit;
        p.interval = Math.max(1, req.getInt("interval", 1));
        p.sendDay = day;
    }

    private static Object change(Request req, String from, String to) {
        State.User u = req.requireUser();
        State.Plan p = find(req, u);
        if (p.status.equals("T") || (from != null && !p.status.equals(from))) {
            throw req.refuse(p.status.equals("T") ? "计划已终止" : p.status.equals("P") ? "计划已暂停" : "计划正在执行");
        }
        IdentityEndpoints.checkPayPassword(req, u, req.get("password"));
        p.status = to;
        String today = LocalDate.now().toString();
        if (to.equals("P")) {
            p.pausedOn = today;
        } else if (to.equals("A")) {
            p.resumedOn = today;
        } else {
            p.terminatedOn = today;
        }
        return Json.obj("investPlanId", p.investPlanId, "statusPlan", p.status);
    }

    /**
     * The plan as FixBuyFundBean / RegulartPlanMsgBean / WalletPlanBean read it; allotRate's
     * feeRatio is the card's fee in percent.
     */
    static Map<String, Object> plan(State state, State.User u, State.Plan p) {
        Catalog c = state.catalog;
        State.Card card = null;
        for (State.Card each : u.cards) {
            if (each.paymentMethodId.equals(p.paymentMethodId)) {
                card = each;
            }
        }
        Map<String, Object> bean = Json.obj("investPlanId", p.investPlanId, "id", p.investPlanId, "uid", u.uid,
                "accountId", "AC" + u.uid, "tradeAmount", Json.money(p.tradeAmount), "tradeCurrency", "156",
                "interval", p.interval, "intervalTimeUnit", p.intervalTimeUnit, "sendDay", p.sendDay,
                "nextTriggerDate", p.status.equals("A") ? next(p).toString() : "--",
                "paymentMethodId", p.paymentMethodId, "walletId", p.walletId,
                "paymentType", card == null ? "" : card.paymentType, "paymentNo", card == null ? "" : card.paymentNo,
                "shareType", "A", "status", p.status, "statusPlan", p.status, "planStatus", p.status,
                "createOn", p.createdOn, "createdOn", p.createdOn, "pausedOn", p.pausedOn, "resumedOn", p.resumedOn,
                "terminatedOn", p.terminatedOn, "isNew", "0", "allotRate", Json.obj("feeRatio", p.kind.equals("po")
                        ? TradeEndpoints.BUY_FEE_PERCENT : TradeEndpoints.feePercent(c.fund(p.code), false),
                        "lowerLimit", "0", "upperLimit", "", "limitUnit", "元"));
        if (p.kind.equals("po")) {
            Catalog.Portfolio po = c.portfolio(p.code);
            bean.put("poCode", po.poCode);
            bean.put("poName", po.poName);
            bean.put("isPo", 1);
            bean.put("personalLowestBuyAmount", po.minBuyAmount);
            bean.put("amacRisk5Level", Integer.parseInt(po.amacRisk5Level.substring(1)));
        } else {
            Catalog.Fund f = c.fund(p.code);
            bean.put("fundCode", f.fundCode);
            bean.put("fundName", f.fundName);
            bean.put("personalLowestInvestPlanAllotAmount", f.minAllotAmount);
            bean.put("personalLowestBuyAmount", f.minAllotAmount);
            bean.put("amacRisk5Level", Integer.parseInt(f.amacRisk5Level.substring(1)));
            bean.put("isWallet", p.kind.equals("wallet") ? 1 : 0);
        }
        return bean;
    }

    /** The next day the plan runs: tomorrow (daily), the sendDay-th weekday, or day of the month. */
    static LocalDate next(State.Plan p) {
        LocalDate today = LocalDate.now();
        if (p.intervalTimeUnit == 0) {
            return today.plusDays(1);
        }
        if (p.intervalTimeUnit == 1) {
            LocalDate d = today.with(DayOfWeek.of(p.sendDay));
            return d.isAfter(today) ? d : d.plusWeeks(1);
        }
        LocalDate d = today.withDayOfMonth(p.sendDay);
        return d.isAfter(today) ? d : d.plusMonths(1);
    }

    private static double minimum(State state, State.Plan p) {
        return p.kind.equals("po") ? state.catalog.portfolio(p.code).minBuyAmount : state.catalog.fund(p.code).minAllotAmount;
    }

    private static State.Plan find(Request req, State.User u) {
        for (State.Plan p : u.plans) {
            if (p.investPlanId.equals(req.get("investPlanId")) && !p.hidden) {
                return p;
            }
        }
        throw req.refuse("定投计划不存在");
    }

    private static State.Card card(Request req, State.User u, String paymentMethodId) {
        for (State.Card card : u.cards) {
            if (card.paymentMethodId.equals(paymentMethodId)) {
                return card;
            }
        }
        throw req.refuse(u.cards.isEmpty() ? "请先绑定银行卡" : "请选择银行卡");
    }

    static String walletId(State.User u) {
        return "W" + u.uid;
    }

    /**
     * Keeps an order of the wallet (W01 top-up, W02 quick or W03 normal withdrawal, AC001 reward)
     * for amount yuan, named by the wallet and the card it goes through.
     */
    static State.Order walletOrder(Request req, State.User u, String tradeType, double amount, String paymentMethodId) {
        State.Order o = new State.Order();
        o.kind = "wallet";
        o.type = "W02".equals(tradeType) || "W03".equals(tradeType) ? "redeem" : "buy";
        o.tradeType = tradeType;
        o.code = req.state.catalog.walletFundCode;
        o.amount = o.share = Json.money(amount).doubleValue();
        o.walletId = walletId(u);
        o.paymentMethodId = paymentMethodId;
        return req.state.addOrder(u, o);
    }
}
