// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A non-200 answer: {"code": code, "msg": msg, "data": {"msg": msg, ...extra}}. The msg is also in
 * data because some callers read data.msg on failure (LiCaiFragment for /v2/account/set).
 */
public final class Refusal extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /** The code for an unknown or expired session; the app then posts "reloading". */
    public static final int SESSION_EXPIRED = 70001;
    /** The code of an ordinary refusal, shown to the user as msg. */
    public static final int REFUSED = 400;
    public static final int NOT_FOUND = 404;
    public static final int SERVER_ERROR = 500;

    public final int code;
    public final Map<String, Object> data = new LinkedHashMap<>();

    public Refusal(int code, String msg) {
        super(msg);
        this.code = code;
        data.put("msg", msg);
    }

    /** Adds a key to the answer's data, e.g. resultMsg for trade screens. */
    public Refusal with(String key, Object value) {
        data.put(key, value);
        return this;
    }
}
