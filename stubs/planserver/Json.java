// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/** Small helpers to build answers: ordered maps and rounded numbers. */
public final class Json {

    private Json() {
    }

    /** An ordered map from alternating keys and values: obj("a", 1, "b", "x"). */
    public static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** The number rounded half-up to the given decimals; written as a plain JSON number. */
    public static BigDecimal round(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP);
    }

    /** Money: 2 decimals. */
    public static BigDecimal money(double value) {
        return round(value, 2);
    }

    /** A rate as a fraction: 4 decimals. */
    public static BigDecimal rate(double fraction) {
        return round(fraction, 4);
    }

    /** A fraction as percent text: percent(0.18364, 2) = "18.36%". */
    public static String percent(double fraction, int decimals) {
        return round(fraction * 100, decimals).toPlainString() + "%";
    }

    /** Zero when the divisor is zero. */
    public static double ratio(double a, double b) {
        return b == 0 ? 0 : a / b;
    }
}
