// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Messages, reward points, feedback and the planner. Messages are computed from the
 * user's state: system notices from the account (identity, wallet), take-profit/stop-loss notices
 * from the holdings against the user's thresholds, rebalance notices from the held portfolios.
 * Points: 100 points = 1 yuan, exchanged into the wallet up to the limit earned by portfolio
 * investment (1 point per yuan invested in portfolios, less the points already exchanged).
 */
final class MessageEndpoints {

    private static final int PAGE_SIZE = 10;

    private MessageEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid, ver, page (0-based) -> data: [SystemMsgBean]
        map.put("/systemMessage/getMessage", req -> page(req, systemMessages(req.requireUser(), req.state.catalog.walletFund().navDate)));

        // fields: token, uid, uuid, page -> data: [ZhiNengMsgBean], one per fund holding past a threshold
        map.put("/v2/message_profit_lost/get", req -> {
            State.User u = req.requireUser();
            List<Object> list = new ArrayList<>();
            for (State.Holding h : u.holdings("fund")) {
                Catalog.Fund f = req.state.catalog.fund(h.code);
                double roe = Json.ratio(HoldingEndpoints.held(u, h) * f.nav() + HoldingEndpoints.onItsWay(u, h) - h.cost, h.cost);
                String content = roe * 100 >= num(u.profit) ? "已达到您设置的止盈点" + u.profit + "%,当前收益" + Json.percent(roe, 2)
                        : -roe * 100 >= num(u.loss) ? "已达到您设置的止损点" + u.loss + "%,当前收益" + Json.percent(roe, 2) : null;
                if (content != null) {
                    list.add(Json.obj("content", f.fundName + content, "createTime", f.navDate, "fundCode", f.fundCode,
                            "fundName", f.fundName, "poCode", "", "poName", "", "shareId", "", "paymentMethodId", "",
                            "uid", u.uid, "shareType", "fund"));
                }
            }
            return page(req, list);
        });

        // fields: uid, uuid, token, content, remark -> data: {id}
        map.put("/feedbackMessage/saveOrUpdate", req -> {
            State.User u = req.requireUser();
            if (req.get("content").trim().isEmpty()) {
                throw req.refuse("建议不能为空");
            }
            u.feedback.add(req.get("content") + (req.get("remark").isEmpty() ? "" : " / " + req.get("remark")));
            return Json.obj("id", u.feedback.size());
        });

        // fields: token, uid, uuid -> data: the user's planner (by uid among data.json's planners)
        map.put("/planner/get", req -> {
            State.User u = req.requireUser();
            List<Map<String, Object>> planners = req.state.catalog.planners;
            if (planners.isEmpty()) {
                throw req.refuse("暂无理财师");
            }
            return planners.get(Integer.parseInt(u.id) % planners.size());
        });

        // fields: token, uid, uuid -> data: MyIntegralBean.DataBean
        map.put("/app/activity/score/userMsgList", req -> integral(req, req.requireUser()));

        // fields: token, uid, uuid, openId, walletId, paymentMethodId -> data: {orderId, useScore, value}
        map.put("/app/activity/score/wallet", req -> {
            State.User u = req.requireUser();
            int use = Math.min(u.score, limit(u));
            if (u.wallet == null) {
                throw req.refuse("请先开通钱包");
            }
            if (use < 500) {
                throw req.refuse("最低需兑换500积分");
            }
            u.score -= use;
            u.usedLimit += use;
            u.wallet.shares += use / 100.0;
            State.Order o = PlanWalletEndpoints.walletOrder(req, u, "AC001", use / 100.0,
                    u.cards.isEmpty() ? "" : u.cards.get(0).paymentMethodId);
            u.scoreLog.add(0, Json.obj("describe", "兑换" + Json.money(use / 100.0) + "元到钱包", "date",
                    o.createdOn, "score", "-" + use, "type", "exchange", "phone", u.phone,
                    "status", "1", "orderId", o.orderId));
            return Json.obj("orderId", o.orderId, "useScore", use, "value", Json.money(use / 100.0));
        });

        // fields: token, uid, uuid, pageNo (0-based), size -> data: [JifenListBean], newest first
        map.put("/app/activity/score/scoreList", req -> {
            List<Map<String, Object>> log = req.requireUser().scoreLog;
            int size = Math.max(1, req.getInt("size", PAGE_SIZE));
            int from = Math.min(log.size(), Math.max(0, req.getInt("pageNo", 0)) * size);
            return new ArrayList<>(log.subList(from, Math.min(log.size(), from + size)));
        });

        // fields: token, uid, uuid, pageNo (0-based), size -> data: [InvestBean] of the user's invitations
        map.put("/app/activity/score/invitedList", req -> ContentEndpoints.page(req.requireUser().invited,
                req.getInt("pageNo", 0), req.getInt("size", PAGE_SIZE)));
    }

    static Map<String, Object> integral(Request req, State.User u) {
        return Json.obj("paymentMethodId", u.wallet == null ? "" : "wallet-" + u.uid, "score", String.valueOf(u.score),
                "value", Json.money(u.score / 100.0).toPlainString(), "status", "1",
                "text", "100积分=1元;兑换额度来自组合投资,1元=1积分", "url", req.baseUrl() + "/page/score.html",
                "userLimit", String.valueOf(limit(u)), "totalScore", String.valueOf(u.score + u.usedLimit),
                "useScore", String.valueOf(Math.min(u.score, limit(u))), "invitedNum", "0", "activity", new ArrayList<>());
    }

    private static int limit(State.User u) {
        double invested = 0;
        for (State.Holding h : u.holdings("po")) {
            invested += h.cost;
        }
        return Math.max(0, (int) invested - u.usedLimit);
    }

    private static List<Object> systemMessages(State.User u, String date) {
        List<Object> list = new ArrayList<>();
        list.add(message(u, date, 1, "欢迎", "欢迎使用,您的账号" + u.phone + "已注册成功"));
        if (!u.identityNo.isEmpty()) {
            list.add(message(u, date, 2, "实名认证", u.accountName + ",您已完成实名认证"));
        }
        if (u.wallet != null) {
            list.add(message(u, date, 3, "钱包", "您的钱包余额" + Json.money(u.wallet.shares) + "元"));
        }
        return list;
    }

    private static Map<String, Object> message(State.User u, String date, int id, String title, String content) {
        return Json.obj("id", id, "sender", "system", "receiver", u.uid, "title", title, "content", content,
                "afterOpen", "go_app", "openUrl", "", "createTime", date, "ver", "v2");
    }

    /** The page (0-based as the app counts, 10 a page) of the list. */
    private static List<Object> page(Request req, List<Object> list) {
        int from = Math.min(list.size(), Math.max(0, req.getInt("page", 0)) * PAGE_SIZE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
