// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * The video scholarship activity (VideoActUI). The activities are data.json's
 * "activities" (ActivityUserBean keys, every stepStatus "0"); each user's step states are kept in
 * State.User.activitySteps (activityId -> stepNo -> "0" not watched, "1" watched, "2" reward
 * claimed). Activating marks a watched step, completing claims its reward into the wallet.
 */
public final class ActivityEndpoints {

    private ActivityEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid, stepNo, activityId -> data: the user's ActivityUserBean
        map.put("/v2/activity_log/activate", req -> {
            State.User u = req.requireUser();
            JsonObject activity = activity(req);
            String status = stepStatus(req, u, activity);
            if ("0".equals(status)) {
                steps(u, activity).put(req.get("stepNo"), "1");
            }
            return bean(req.state, u, activity);
        });

        // fields: token, uid, uuid, stepNo, activityId -> data: the user's ActivityUserBean
        map.put("/v2/activity_log/complete", req -> {
            State.User u = req.requireUser();
            JsonObject activity = activity(req);
            String status = stepStatus(req, u, activity);
            if ("0".equals(status)) {
                throw req.refuse("请先观看完课程视频");
            }
            if ("2".equals(status)) {
                throw req.refuse("该课程奖学金已领取");
            }
            steps(u, activity).put(req.get("stepNo"), "2");
            if (u.wallet != null) {
                u.wallet.shares += Double.parseDouble(step(activity, req.get("stepNo")).get("stepAmount").getAsString());
            }
            return bean(req.state, u, activity);
        });
    }

    /** The user's state in the activity of that type (ActivityUserBean keys; images as "${base}/..."), or null. */
    public static JsonObject bean(State state, State.User u, int activityType) {
        for (JsonElement e : state.catalog.activities) {
            if (e.getAsJsonObject().get("activityType").getAsInt() == activityType) {
                return bean(state, u, e.getAsJsonObject());
            }
        }
        return null;
    }

    private static JsonObject bean(State state, State.User u, JsonObject activity) {
        JsonObject bean = activity.deepCopy();
        Map<String, String> steps = steps(u, activity);
        BigDecimal amount = BigDecimal.ZERO;
        int done = 0;
        int started = 0;
        JsonArray stepContent = bean.getAsJsonArray("stepContent");
        for (int i = 0; i < stepContent.size(); i++) {
            JsonObject step = stepContent.get(i).getAsJsonObject();
            String status = steps.getOrDefault(step.get("stepNo").getAsString(), "0");
            step.addProperty("stepStatus", status);
            if (i < 5) {
                bean.addProperty("step" + (i + 1), Integer.parseInt(status));
            }
            started += "0".equals(status) ? 0 : 1;
            if ("2".equals(status)) {
                done++;
                amount = amount.add(new BigDecimal(step.get("stepAmount").getAsString()));
            }
        }
        bean.addProperty("activityAmount", amount.toPlainString());
        bean.addProperty("stepStatus", done == stepContent.size() ? "2" : started > 0 ? "1" : "0");
        bean.addProperty("uid", u.uid);
        bean.addProperty("uuid", u.uuid);
        bean.addProperty("accountId", u.accountId);
        bean.addProperty("fundCode", state.catalog.walletFundCode);
        bean.addProperty("paymentMethodId", u.wallet == null ? "" : "wallet-" + u.uid);
        return bean;
    }

    private static JsonObject activity(Request req) {
        for (JsonElement e : req.state.catalog.activities) {
            if (e.getAsJsonObject().get("activityId").getAsString().equals(req.get("activityId"))) {
                return e.getAsJsonObject();
            }
        }
        throw req.refuse("活动不存在");
    }

    private static JsonObject step(JsonObject activity, String stepNo) {
        for (JsonElement e : activity.getAsJsonArray("stepContent")) {
            if (e.getAsJsonObject().get("stepNo").getAsString().equals(stepNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The step's status for the user; an unknown step is refused. */
    private static String stepStatus(Request req, State.User u, JsonObject activity) {
        if (step(activity, req.get("stepNo")) == null) {
            throw req.refuse("课程不存在");
        }
        return steps(u, activity).getOrDefault(req.get("stepNo"), "0");
    }

    private static Map<String, String> steps(State.User u, JsonObject activity) {
        return u.activitySteps.computeIfAbsent(activity.get("activityId").getAsString(), k -> new HashMap<>());
    }
}
