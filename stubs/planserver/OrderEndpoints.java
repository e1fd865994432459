// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Trade records (/v2/trade/order/order_list, order_po_list, order_fund_list, get_by_orderId) and
 * cancelling an order (/v2/trade/po/cancel, /pl/trade/cancel_fund), from the user's orders. An order
 * can be cancelled until 15:00 of its trade day, while it is neither confirmed nor cancelled.
 */
final class OrderEndpoints {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final LocalTime CUT_OFF = LocalTime.of(15, 0);
    private static final int PAGE_SIZE = 10;
    private static final List<String> BUYS = Arrays.asList("022", "020", "P01", "P02", "W01");
    private static final List<String> PLAN_BUYS = Arrays.asList("039", "P039", "W11", "PW11");
    private static final List<String> REDEEMS = Arrays.asList("024", "P03", "P031", "W02", "W03", "W05");
    private static final List<String> BONUSES = Arrays.asList("D01", "PD01");

    private OrderEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid, page (from 0), tradeStatus (0 all, 1 failed, 2 in progress,
        // 3 succeeded, 4 cancelled), tradeType (0 all, 1 buy, 2 plan buy, 3 redeem, 4 rebalance,
        // 5 wallet, 6 dividend, 7 other), accountType (0 all, 1 wallet, 2 funds, 3 portfolios),
        // paymentMethodId (optional) -> data: [TradeRecordBean], newest first, 10 a page
        map.put("/v2/trade/order/order_list", req -> list(req, req.requireUser(), ""));
        // as order_list, for one holding: poCode or fundCode
        map.put("/v2/trade/order/order_po_list", req -> list(req, req.requireUser(), req.get("poCode")));
        map.put("/v2/trade/order/order_fund_list", req -> list(req, req.requireUser(), req.get("fundCode")));

        // fields: token, uid, uuid, orderId -> data: TradeRecordBean with poProducts
        map.put("/v2/trade/order/get_by_orderId", req -> {
            State.User u = req.requireUser();
            return record(req.state.catalog, u, find(req, u));
        });

        // fields: token, uid, uuid, password (pay password, "" when none is set), orderId ->
        // data: {orderId, orderCancelledOn}
        map.put("/v2/trade/po/cancel", req -> cancel(req, "po"));
        map.put("/pl/trade/cancel_fund", req -> cancel(req, "fund"));
    }

    private static Object list(Request req, State.User u, String code) {
        int status = req.getInt("tradeStatus", 0);
        int type = req.getInt("tradeType", 0);
        int account = req.getInt("accountType", 0);
        String payment = req.get("paymentMethodId");
        List<Object> all = new ArrayList<>();
        List<State.Order> orders = orders(u);
        for (int i = orders.size() - 1; i >= 0; i--) {
            State.Order o = orders.get(i);
            if ((code.isEmpty() || code.equals(o.code)) && (payment.isEmpty() || payment.equals(o.paymentMethodId))
                    && statusMatches(o, status) && typeMatches(o.tradeType, type) && accountMatches(o.kind, account)) {
                all.add(record(req.state.catalog, u, o));
            }
        }
        int page = Math.max(0, req.getInt("page", 0));
        int from = Math.min(all.size(), page * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static Object cancel(Request req, String kind) {
        State.User u = req.requireUser();
        State.Order o = find(req, u);
        if (!kind.equals(o.kind)) {
            throw req.refuse("wallet".equals(o.kind) ? "该订单不能撤单" : "订单不存在");
        }
        if (!u.payPassword.isEmpty() && !u.payPassword.equals(req.get("password"))) {
            throw req.refuse("支付密码错误");
        }
        if (!cancellable(o)) {
            throw req.refuse("订单已提交基金公司确认,不能撤单");
        }
        o.status = 3;
        o.confirmStatus = 9;
        o.cancelledOn = o.tradeDate;
        boolean redeem = REDEEMS.contains(o.tradeType);
        // The cancel undoes the order: a rebalance restores the weights, a buy takes its shares
        // off the holding and refunds the wallet, a redeem gives its shares back and takes its money back.
        if ("adjust".equals(o.type)) {
            u.poWeights.put(o.code, o.fromWeights);
        } else {
            String held = req.state.catalog.security(o.code) != null ? "securities" : o.kind;
            TradeEndpoints.raise(u, held, o.code, redeem ? o.share : -o.share, redeem ? o.cost : -o.amount);
            State.Holding h = TradeEndpoints.holding(u, held, o.code, false);
            if (h.shares < 0.005) {
                u.holdings.remove(h);
            }
            if (!o.walletId.isEmpty() && u.wallet != null) {
                u.wallet.shares += redeem ? -o.amount : o.amount;
            }
        }
        return Json.obj("orderId", o.orderId, "orderCancelledOn", o.cancelledOn);
    }

    private static State.Order find(Request req, State.User u) {
        for (State.Order o : orders(u)) {
            if (o.orderId.equals(req.get("orderId"))) {
                return o;
            }
        }
        throw req.refuse("订单不存在");
    }

    /** The user's orders, a seeded order without dates taking the server's start as its creation. */
    static List<State.Order> orders(State.User u) {
        for (State.Order o : u.orders) {
            if (o.createdOn.isEmpty()) {
                o.createdOn = LocalDateTime.now().format(TIME);
            }
            if (o.tradeDate.isEmpty()) {
                o.tradeDate = tradeDay(LocalDateTime.parse(o.createdOn, TIME)).toString();
            }
            if (o.confirmDate.isEmpty()) {
                o.confirmDate = nextWorkday(LocalDate.parse(o.tradeDate)).toString();
            }
        }
        return u.orders;
    }

    /** The user's orders of this fund or portfolio that are placed and not yet confirmed. */
    static List<State.Order> unconfirmed(State.User u, String code) {
        List<State.Order> pending = new ArrayList<>();
        for (State.Order o : orders(u)) {
            if (code.equals(o.code) && o.confirmStatus == 0 && o.status != 0) {
                pending.add(o);
            }
        }
        return pending;
    }

    /**
     * What these orders' buys bring into the holding: the money on its way, or (shares) the shares
     * it buys, which the holding already counts.
     */
    static double buying(List<State.Order> pending, boolean shares) {
        double sum = 0;
        for (State.Order o : pending) {
            sum += "buy".equals(o.type) ? (shares ? o.share : o.amount) : 0;
        }
        return sum;
    }

    /** The trade day an order placed at the time counts for: that workday before 15:00, else the next. */
    static LocalDate tradeDay(LocalDateTime at) {
        LocalDate day = at.toLocalDate();
        boolean workday = day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY;
        return workday && at.toLocalTime().isBefore(CUT_OFF) ? day : nextWorkday(day);
    }

    static LocalDate nextWorkday(LocalDate day) {
        LocalDate next = day.plusDays(1);
        while (next.getDayOfWeek() == DayOfWeek.SATURDAY || next.getDayOfWeek() == DayOfWeek.SUNDAY) {
            next = next.plusDays(1);
        }
        return next;
    }

    static boolean cancellable(State.Order o) {
        return o.status == 1 && o.confirmStatus == 0
                && LocalDateTime.now().isBefore(LocalDate.parse(o.tradeDate).atTime(CUT_OFF));
    }

    private static boolean statusMatches(State.Order o, int status) {
        switch (status) {
            case 1: return o.status == 0 || o.confirmStatus == 1;
            case 2: return o.confirmStatus == 0 && (o.status == 1 || o.status == 2);
            case 3: return o.confirmStatus >= 2 && o.confirmStatus <= 4;
            case 4: return o.confirmStatus == 9;
            default: return true;
        }
    }

    private static boolean typeMatches(String t, int type) {
        switch (type) {
            case 1: return BUYS.contains(t);
            case 2: return PLAN_BUYS.contains(t);
            case 3: return REDEEMS.contains(t);
            case 4: return "P04".equals(t);
            case 5: return t.startsWith("W");
            case 6: return BONUSES.contains(t);
            case 7: return !BUYS.contains(t) && !PLAN_BUYS.contains(t) && !REDEEMS.contains(t) && !"P04".equals(t)
                    && !BONUSES.contains(t);
            default: return true;
        }
    }

    private static boolean accountMatches(String kind, int account) {
        return account == 0 || (account == 1 && "wallet".equals(kind)) || (account == 2 && "fund".equals(kind))
                || (account == 3 && "po".equals(kind));
    }

    /** A TradeRecordBean of the order; a portfolio order lists its funds as poProducts. */
    static Map<String, Object> record(Catalog c, State.User u, State.Order o) {
        State.Card card = null;
        for (State.Card each : u.cards) {
            if (each.paymentMethodId.equals(o.paymentMethodId)) {
                card = each;
            }
        }
        String name = "po".equals(o.kind) ? c.portfolio(o.code).poName : c.fundOrSecurity(o.code).fundName;
        String[] state = o.confirmStatus == 9 ? new String[]{"已撤单", "#999999"}
                : o.status == 0 || o.confirmStatus == 1 ? new String[]{"交易失败", "#D0021B"}
                : o.confirmStatus >= 2 ? new String[]{"交易成功", "#7ED321"}
                : o.status == 2 ? new String[]{"确认中", "#F5A623"} : new String[]{"处理中", "#F5A623"};
        boolean redeem = REDEEMS.contains(o.tradeType);
        Map<String, Object> r = Json.obj("id", o.orderId, "orderId", o.orderId, "tradeType", o.tradeType,
                "tradeTypeName", typeName(o.tradeType), "showColour", redeem ? "#4A90E2" : "#E8541E",
                "statusInfo", state[0], "statusColour", state[1], "status", o.status, "confirmStatus", o.confirmStatus,
                "payStatus", o.status == 0 ? 0 : 1, "fundCode", "po".equals(o.kind) ? "" : o.code,
                "fundName", "po".equals(o.kind) ? "" : name, "poCode", "po".equals(o.kind) ? o.code : "",
                "poName", "po".equals(o.kind) ? name : "", "tradeAmount", Json.money(o.amount),
                "tradeShare", Json.money(o.share), "realTradeAmount", Json.money(o.confirmStatus >= 2 && o.confirmStatus <= 4 ? o.amount - o.fee : 0),
                "fee", Json.money(o.fee), "createTime", o.createdOn, "orderCreatedOn", o.createdOn,
                "orderTradeDate", o.tradeDate, "orderConfirmDate", o.confirmDate, "transferIntoDate", o.confirmDate,
                "orderCancelledOn", o.cancelledOn, "updateTime", o.createdOn, "resultMsg", "",
                "paymentMethodId", o.paymentMethodId, "paymentType", card == null ? "" : card.paymentType,
                "paymentNo", card == null ? "" : card.paymentNo, "walletId", o.walletId,
                "activityTitle", "AC001".equals(o.tradeType) ? "积分兑换" : "", "brokerOrderNo", o.orderId,
                "nav", "po".equals(o.kind) ? 0 : c.fundOrSecurity(o.code).nav());
        if ("po".equals(o.kind)) {
            List<Object> products = new ArrayList<>();
            for (Catalog.Part part : c.portfolio(o.code).composition) {
                Catalog.Fund f = c.fund(part.fundCode);
                double amount = o.amount * part.percent;
                boolean done = o.confirmStatus >= 2 && o.confirmStatus <= 4;
                products.add(Json.obj("orderId", o.orderId, "prodCode", f.fundCode, "prodName", f.fundName,
                        "tradeAmount", Json.money(amount).toPlainString(), "successAmount", done ? Json.money(amount).toPlainString() : "",
                        "tradeShare", Json.money(o.share * part.percent).toPlainString(),
                        "successShare", done ? Json.money(amount / f.nav()).toPlainString() : "",
                        "confirmStatus", o.confirmStatus, "nav", String.valueOf(f.nav()), "orderTradeDate", o.tradeDate,
                        "paymentMethodId", o.paymentMethodId, "walletId", o.walletId));
            }
            r.put("poProducts", products);
        }
        return r;
    }

    private static String typeName(String t) {
        if (BUYS.contains(t)) {
            return "W01".equals(t) ? "充值" : "买入";
        }
        if (PLAN_BUYS.contains(t)) {
            return "定投";
        }
        if (REDEEMS.contains(t)) {
            return t.startsWith("W") ? "取现" : "赎回";
        }
        return "P04".equals(t) ? "调仓" : BONUSES.contains(t) ? "分红" : "AC001".equals(t) ? "奖励" : "其他";
    }
}
