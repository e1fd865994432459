// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The education and retirement plans (/v2/money/setEdu, getEdu, setRetire, getRetire), computed from
 * the figures entered: the amount needed when the goal starts and what to save per month to reach it
 * at a bank rate and at the yearly return of the user's portfolio.
 */
final class PlanningEndpoints {

    /** Yearly cost of higher education per child in today's money, by the app's "nation" code. */
    private static final Map<String, Double> STUDY_COST = new LinkedHashMap<>();
    static {
        STUDY_COST.put("u0", 20000.0);
        STUDY_COST.put("u1", 300000.0);
        STUDY_COST.put("u8", 150000.0);
        STUDY_COST.put("u11", 150000.0);
        STUDY_COST.put("u10", 250000.0);
        STUDY_COST.put("u3", 200000.0);
        STUDY_COST.put("u5", 120000.0);
        STUDY_COST.put("u7", 150000.0);
    }
    private static final int STUDY_YEARS = 4;
    private static final int COLLEGE_AGE = 18;
    private static final double EDU_GROWTH = 0.05;
    private static final double INFLATION = 0.03;
    private static final int LIFE_AGE = 85;
    private static final double BANK_RATE = 0.015;

    private PlanningEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, childs (1-4), childAge (0-17, -1 = not born yet), nation (u0...) ->
        // data: {moneyEdu: EduMoneyPlanBean}
        map.put("/v2/money/setEdu", req -> {
            State.User u = req.requireUser();
            int childs = req.getInt("childs", 0);
            int childAge = req.getInt("childAge", -2);
            Double cost = STUDY_COST.get(req.get("nation"));
            if (childs < 1 || childs > 4 || childAge < -1 || childAge >= COLLEGE_AGE || cost == null) {
                throw req.refuse("请把问题填完整");
            }
            int year = COLLEGE_AGE - childAge;
            double expect = childs * cost * STUDY_YEARS * Math.pow(1 + EDU_GROWTH, year);
            Map<String, Object> plan = Json.obj("id", 1, "uid", u.uid, "status", 1, "childs", childs,
                    "childAge", childAge, "year", year, "nation", req.get("nation"));
            amounts(req, u, plan, expect, year);
            u.eduPlan = plan;
            return Json.obj("moneyEdu", plan);
        });

        // fields: token, uid -> data: the saved EduMoneyPlanBean
        map.put("/v2/money/getEdu", req -> {
            State.User u = req.requireUser();
            if (u.eduPlan == null) {
                throw req.refuse("尚未测算教育金");
            }
            return u.eduPlan;
        });

        // fields: token, uid, currentAge, retireAge, monthPay (yuan per month today) -> data:
        // {moneyRetire: OldMoneyPlanBean}
        map.put("/v2/money/setRetire", req -> {
            State.User u = req.requireUser();
            int age = req.getInt("currentAge", 0);
            int retireAge = req.getInt("retireAge", 0);
            double monthPay = req.getDouble("monthPay", 0);
            if (age < 18 || retireAge <= age || retireAge >= LIFE_AGE) {
                throw req.refuse("请选择正确的年龄");
            }
            if (!(monthPay > 0)) {
                throw req.refuse("请输入正确的月支出");
            }
            int year = retireAge - age;
            double expect = monthPay * 12 * (LIFE_AGE - retireAge) * Math.pow(1 + INFLATION, year);
            Map<String, Object> plan = Json.obj("id", 1, "uid", u.uid, "status", 1, "currentAge", age,
                    "retireAge", retireAge, "year", year);
            amounts(req, u, plan, expect, year);
            u.retirePlan = plan;
            return Json.obj("moneyRetire", plan);
        });

        // fields: token, uid -> data: the saved OldMoneyPlanBean
        map.put("/v2/money/getRetire", req -> {
            State.User u = req.requireUser();
            if (u.retirePlan == null) {
                throw req.refuse("尚未测算养老金");
            }
            return u.retirePlan;
        });
    }

    /** Puts expectAmount and the monthly savings at the bank rate and at the user's portfolio return. */
    private static void amounts(Request req, State.User u, Map<String, Object> plan, double expect, int years) {
        double poRate = HomeEndpoints.portfolioFor(req.state.catalog, u.levelNumber()).yearlyRoe;
        plan.put("expectAmount", Json.round(expect, 0).toPlainString());
        plan.put("investAmountBank", Json.round(monthly(expect, BANK_RATE, years), 0).toPlainString());
        plan.put("investAmountPo", Json.round(monthly(expect, poRate, years), 0).toPlainString());
    }

    /** The monthly saving that grows to the target in the years at the yearly rate (compounded monthly). */
    static double monthly(double target, double yearlyRate, int years) {
        double r = yearlyRate / 12;
        int n = years * 12;
        return r == 0 ? target / n : target * r / (Math.pow(1 + r, n) - 1);
    }
}
