// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Broker products (Catalog.securities, bought on the fund purchase page with isBroker):
 * their detail and purchase (/v3/securities/info/get_detail, /v3/securities/trade/buy_securities),
 * the holding of one (/v3/account/securities/single), and the day-by-day value of a
 * held fund (/account/fund_history). A broker product keeps nav 1 and earns its expected yearly
 * return from the workday after the trade day (value start) for its term; its holding has kind
 * "securities" and its orders kind "fund".
 */
final class BrokerEndpoints {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private BrokerEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, prodCode -> data: SingQuanShangBean (nav, yearlyRoe and unitYield are
        // ints there, so the yearly return goes only as expectedReturnDes)
        map.put("/v3/securities/info/get_detail", req -> {
            req.requireUser();
            return detail(req, security(req, req.get("prodCode")));
        });

        // fields: token, uid, paymentMethodId, walletId (pays from the wallet when set), password,
        // fundCode, isRiskConfirmAgain, isRiskConfirmHigh, signEContract (1), brokerOrderNo,
        // tradeAmount -> data: {orderId, accountId, phone, needVerifyCode false}; no fee
        map.put("/v3/securities/trade/buy_securities", req -> {
            State.User u = req.requireUser();
            Catalog.Fund f = security(req, req.get("fundCode"));
            double amount = TradeEndpoints.amount(req, "tradeAmount");
            if (amount < f.minAllotAmount) {
                throw req.refuse("购买金额不能低于" + Json.money(f.minAllotAmount).toPlainString() + "元");
            }
            if (amount > available(req.state, f) + 0.005) {
                throw req.refuse("购买金额超过产品剩余额度" + Json.money(available(req.state, f)).toPlainString() + "元");
            }
            if (!"1".equals(req.get("signEContract"))) {
                throw req.refuse("请先签署电子合同");
            }
            String payment = TradeEndpoints.payment(req, u);
            IdentityEndpoints.checkPayPassword(req, u, req.get("password"));
            TradeEndpoints.pay(req, u, payment, amount);
            State.Order o = TradeEndpoints.order("fund", "buy", f.fundCode, amount, amount / f.nav(), 0, payment);
            TradeEndpoints.raise(u, "securities", f.fundCode, o.share, o.amount);
            return TradeEndpoints.placed(req, u, o);
        });

        // fields: token, uid, uuid, paymentMethodId, fundCode, accountId -> data: QuanShangDetailBean
        // {account: the holding (money as numbers, duration the days to maturity), detail}
        map.put("/v3/account/securities/single", req -> {
            State.User u = req.requireUser();
            Catalog.Fund f = security(req, req.get("fundCode"));
            State.Holding h = TradeEndpoints.holding(u, "securities", f.fundCode, false);
            if (h == null) {
                throw req.refuse("未持有该产品");
            }
            Map<String, Object> account = holding(req.state, u, h);
            LocalDate start = valueStart(u, f.fundCode);
            account.put("duration", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), start.plusDays(f.durationDays)))));
            return Json.obj("account", account, "detail", detail(req, f));
        });

        // fields: token, uid, uuid, paymentMethodId, shareType, fundCode -> data: [HistoryFundBean]
        // per nav day on which the fund was held, oldest first: the shares then (today's less the
        // orders traded after that day), their value (successConfirmAmount) and the money paid in
        // (cashAmount), the day's return; tradeDay as yyyyMMdd
        map.put("/account/fund_history", req -> {
            State.User u = req.requireUser();
            Catalog.Fund f = TradeEndpoints.fund(req);
            State.Holding h = TradeEndpoints.holding(u, "fund", f.fundCode, false);
            if (h == null) {
                throw req.refuse("未持有该基金");
            }
            List<State.Order> orders = OrderEndpoints.orders(u);
            double[] navs = f.navHistory;
            LocalDate last = LocalDate.parse(f.navDate);
            List<Object> days = new ArrayList<>();
            for (int i = 1; i < navs.length; i++) {
                LocalDate day = last.minusDays(navs.length - 1 - i);
                double shares = h.shares;
                double cost = h.cost;
                for (State.Order o : orders) {
                    if (o.code.equals(f.fundCode) && "fund".equals(o.kind) && standing(o)
                            && LocalDate.parse(o.tradeDate).isAfter(day)) {
                        boolean redeem = "redeem".equals(o.type) || "024".equals(o.tradeType);
                        shares += redeem ? o.share : -o.share;
                        cost += redeem ? o.cost : -o.amount;
                    }
                }
                if (shares < 0.005) {
                    continue;
                }
                days.add(Json.obj("id", days.size() + 1, "uid", u.uid, "accountId", TradeEndpoints.accountId(u), "fundCode", f.fundCode,
                        "shareType", "A", "paymentMethodId", req.get("paymentMethodId"),
                        "dividendMethod", u.dividends.getOrDefault(f.fundCode, "1"), "tradeDay", day.format(DAY),
                        "tradeNav", navs[i], "totalShare", Json.money(shares), "totalAmount", Json.money(shares * navs[i]),
                        "successConfirmShare", Json.money(shares), "successConfirmAmount", Json.money(shares * navs[i]),
                        "cashAmount", Json.money(cost), "dayRoe", Json.money(shares * (navs[i] - navs[i - 1])),
                        "dayRoePer", Json.round(Json.ratio(navs[i], navs[i - 1]) * 100 - 100, 2), "frozenShare", 0));
            }
            return days;
        });
    }

    private static Catalog.Fund security(Request req, String code) {
        Catalog.Fund f = req.state.catalog.security(code);
        if (f == null) {
            throw req.refuse("产品不存在");
        }
        return f;
    }

    /** An order neither failed (status 0) nor cancelled by the user (3). */
    private static boolean standing(State.Order o) {
        return o.status != 0 && o.status != 3;
    }

    /** What is left to sell: the amount on sale less every user's buys that were not cancelled or failed. */
    static double available(State state, Catalog.Fund f) {
        double sold = 0;
        for (State.User u : state.users()) {
            for (State.Order o : u.orders) {
                if (o.code.equals(f.fundCode) && "buy".equals(o.type) && standing(o)) {
                    sold += o.amount;
                }
            }
        }
        return Math.max(0, f.totalSellAmount - sold);
    }

    /** The value start of the user's first buy of the product: the workday after its trade day. */
    private static LocalDate valueStart(State.User u, String code) {
        return OrderEndpoints.nextWorkday(boughtOn(u, code));
    }

    /** The trade day of the user's first buy of the product (today if none). */
    static LocalDate boughtOn(State.User u, String code) {
        for (State.Order o : OrderEndpoints.orders(u)) {
            if (o.code.equals(code) && "buy".equals(o.type) && standing(o)) {
                return LocalDate.parse(o.tradeDate);
            }
        }
        return LocalDate.now();
    }

    /** A broker holding as MyHoldPoAndFundBean / QuanShangDetailBean.AccountBean: the return earned since the value start. */
    static Map<String, Object> holding(State state, State.User u, State.Holding h) {
        Catalog.Fund f = state.catalog.security(h.code);
        long days = Math.min(f.durationDays, Math.max(0, ChronoUnit.DAYS.between(valueStart(u, h.code), LocalDate.now())));
        double earned = h.cost * f.yearlyRoe * days / 365;
        double value = h.shares * f.nav() + earned;
        String payment = u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId;
        return Json.obj("uid", u.uid, "accountId", TradeEndpoints.accountId(u), "fundCode", f.fundCode, "fundName", f.fundName,
                "shareId", u.uid + "-" + f.fundCode, "shareType", "A", "paymentMethodId", payment,
                "totalShare", Json.money(h.shares), "totalShareAsset", Json.money(value).toPlainString(),
                "holdingProfit", Json.money(earned), "holdingProfitRate", Json.rate(Json.ratio(earned, h.cost)),
                "accumulatedProfit", Json.money(earned), "accumulatedProfitRate", Json.rate(Json.ratio(earned, h.cost)),
                "previousProfit", Json.money(days > 0 ? h.cost * f.yearlyRoe / 365 : 0), "income", Json.money(earned),
                "estimatedProfit", Json.money(h.cost * f.yearlyRoe * f.durationDays / 365), "dividend", 0, "dividendMethod", "1",
                "tradeNav", f.nav(), "preTradeNav", f.prevNav(), "navDate", f.navDate, "tradeDate", f.navDate,
                "sourceAmount", Json.money(h.cost), "isNew", days > 0 ? "0" : "1", "applyAmount", 0, "frozenShare", 0);
    }

    /** SingQuanShangBean / QuanShangListBean / QuanShangDetailBean.DetailBean of a broker product. */
    static Map<String, Object> detail(Request req, Catalog.Fund f) {
        double available = available(req.state, f);
        LocalDate start = OrderEndpoints.nextWorkday(OrderEndpoints.tradeDay(java.time.LocalDateTime.now()));
        List<Object> contracts = new ArrayList<>();
        for (Catalog.Contract c : f.contract) {
            contracts.add(Json.obj("name", c.name, "url", c.url));
        }
        return Json.obj("fundCode", f.fundCode, "fundName", f.fundName, "prodType", 1, "nav", Json.round(f.nav(), 0),
                "navDate", f.navDate, "expectedReturnDes", Json.percent(f.yearlyRoe, 2), "duration", f.durationDays + "天",
                "manager", f.manager, "trustee", f.trustee, "managerRate", 0, "trusteeRate", 0, "managerInfo", f.manager,
                "amacRisk5Level", Integer.parseInt(f.amacRisk5Level.substring(1)), "riskWarn", "本产品不保本,到期按实际收益兑付",
                "tradeRule", "T日15:00前买入,T+1起息,到期后本息返回原支付账户", "confirmPace", 1, "refundPace", 2, "step", 1,
                "minIndividualAllotAmount", f.minAllotAmount, "minIndividualHoldVol", f.minAllotAmount, "minIndividualRedeemVol", 0,
                "totalSellAmount", f.totalSellAmount, "selledAmount", Json.money(f.totalSellAmount - available),
                "availableAmount", Json.money(available), "buyType", available < f.minAllotAmount ? 5 : 1, "profitType", 1,
                "reserveType", 0, "periodsNum", 1, "valueStartDate", start.toString(),
                "expirationDate", start.plusDays(f.durationDays).toString(), "transferIntoDate", start.plusDays(f.durationDays + 2).toString(),
                "h5PageUrl", req.baseUrl() + "/page/securities.html?code=", "saleTag", new ArrayList<>(), "contract", contracts);
    }
}
