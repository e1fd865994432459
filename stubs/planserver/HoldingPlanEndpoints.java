// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The regular plans of one holding (/v2/trade/po/plan/list by poCode, /v2/trade/plan/fund_list by
 * fundCode), from the user's plans; the holding pages list its active plans through plans().
 */
final class HoldingPlanEndpoints {

    private HoldingPlanEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid, paymentMethodId, shareType, poCode -> data: {po: [FixBuyFundBean]}
        map.put("/v2/trade/po/plan/list", req -> Json.obj("po", plans(req.state, req.requireUser(), "po", req.get("poCode"), false)));
        // fields: token, uid, uuid, paymentMethodId, shareType, fundCode -> data: {fund: [FixBuyFundBean]}
        map.put("/v2/trade/plan/fund_list", req -> Json.obj("fund", plans(req.state, req.requireUser(), "fund", req.get("fundCode"), false)));
    }

    /** The user's plans on this fund or portfolio not deleted (only the active ones if activeOnly). */
    static List<Object> plans(State state, State.User u, String kind, String code, boolean activeOnly) {
        List<Object> list = new ArrayList<>();
        for (State.Plan p : u.plans) {
            if (p.kind.equals(kind) && p.code.equals(code) && !p.hidden && (!activeOnly || p.status.equals("A"))) {
                list.add(PlanWalletEndpoints.plan(state, u, p));
            }
        }
        return list;
    }
}
