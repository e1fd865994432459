// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The read-only part of the stand-in's world, read from data.json with Gson (field names are the
 * file's keys): funds, portfolios, articles, the dictionary and the adverts, and the seed users.
 * Parts that the server passes on unchanged are kept as Gson trees (JsonObject/JsonArray).
 */
public final class Catalog {

    public String walletFundCode = "";
    public List<Fund> funds = new ArrayList<>();
    public List<Portfolio> portfolios = new ArrayList<>();
    /** Texts of the three cards of the 理财 tab, keyed wallet, po and fund. */
    public Map<String, IndexText> investingIndex;
    public List<RecommendGroup> recommend = new ArrayList<>();
    public Discover discover = new Discover();
    public List<Article> articles = new ArrayList<>();
    public School school = new School();
    /** The dictionary (DictBean keys) as the app caches it. */
    public JsonObject dict = new JsonObject();
    /** The advert config (AppAdvBean) as the app caches it under "app_adv_info". */
    public JsonObject appAdv = new JsonObject();
    /** Seed users; State gives them ids and copies them. */
    public List<State.User> users = new ArrayList<>();
    // The banks offered for cards (UsableBank fields plus "text", the opening conditions
    // shown on a refused bind), the version of the banks.json.zip resource, and the risk survey.
    public int bankResourceVersion;
    public JsonArray banks = new JsonArray();
    public JsonArray riskSurvey = new JsonArray();

    public static final class Fund {
        public String fundCode = "";
        public String fundName = "";
        public String fundType = "";
        public int riskLevel;
        public String amacRisk5Level = "";
        /** The market it invests in, as MarketDistributionTab reads it: 1 America, 3 Europe, 4-6 other mature markets, 2 China, 7 other emerging ones, 8 frontier. */
        public int market;
        public String navDate = "";
        public double[] navHistory = {1.0};
        /** Money funds: income per 10,000 shares of the last day. */
        public double unitYield;
        /** Yearly return; for a money fund the 7-day annualised yield. */
        public double yearlyRoe;
        public double[] yearlyRoeHistory = {};
        public double minAllotAmount;

        public double nav() {
            return navHistory[navHistory.length - 1];
        }

        public double prevNav() {
            return navHistory.length > 1 ? navHistory[navHistory.length - 2] : nav();
        }

        public boolean isMoney() {
            return unitYield > 0 || "货币型".equals(fundType);
        }
        // A broker product (Catalog.securities): its term, the amount on sale, the
        // issuer and custodian, and the four contracts the purchase page shows.
        public int durationDays;
        public double totalSellAmount;
        public String manager = "";
        public String trustee = "";
        public List<Contract> contract = new ArrayList<>();
    }

    public static final class Contract {
        public String name = "";
        public String url = "";
    }

    public static final class Portfolio {
        public String poCode = "";
        public String poName = "";
        /** "12" a fund portfolio, "10" a portfolio of money funds (its seven-day yield and income per 10,000). */
        public String poType = "";
        /** The investor risk level (1-10, two per grade) the portfolio is meant for. */
        public int level;
        /** Display risk level (1-4, 极低..高). */
        public int riskLevel;
        public String amacRisk5Level = "";
        /** Nav on the first day of the funds' history. */
        public double baseNav = 1.0;
        public double yearlyRoe;
        public double minBuyAmount;
        public List<Part> composition = new ArrayList<>();
        /** Its rebalances, oldest first. */
        public List<Adjustment> adjustments = new ArrayList<>();

        /** Nav per day, from the composition's fund navs (same length as the shortest history). */
        public double[] navHistory(Catalog catalog) {
            if (composition.isEmpty()) {
                return new double[]{baseNav};
            }
            double[] navs = byWeight(catalog, f -> f.navHistory, true);
            for (int i = 0; i < navs.length; i++) {
                navs[i] *= baseNav;
            }
            return navs;
        }

        /** Seven-day yield per day (a fraction), its money funds' by weight (same length as the shortest history). */
        public double[] sevenDayYields(Catalog catalog) {
            return byWeight(catalog, f -> f.yearlyRoeHistory, false);
        }

        /** Income per 10,000 of the last day by weight: a money fund's unitYield, another fund's nav change. */
        public double unitYield(Catalog catalog) {
            double sum = 0;
            for (Part p : composition) {
                Fund f = catalog.fund(p.fundCode);
                sum += p.percent * (f.isMoney() ? f.unitYield : 10000 * (f.nav() / f.prevNav() - 1));
            }
            return sum;
        }

        /** Per day of the funds' common last days, the sum of each fund's series by weight, relative to its first of those days if asked. */
        private double[] byWeight(Catalog catalog, java.util.function.Function<Fund, double[]> series, boolean relative) {
            int days = composition.isEmpty() ? 0 : Integer.MAX_VALUE;
            for (Part p : composition) {
                days = Math.min(days, series.apply(catalog.fund(p.fundCode)).length);
            }
            double[] out = new double[days];
            for (int i = 0; i < days; i++) {
                for (Part p : composition) {
                    double[] h = series.apply(catalog.fund(p.fundCode));
                    int offset = h.length - days;
                    out[i] += p.percent * h[offset + i] / (relative ? h[offset] : 1);
                }
            }
            return out;
        }

        public String navDate(Catalog catalog) {
            return composition.isEmpty() ? "" : catalog.fund(composition.get(0).fundCode).navDate;
        }
    }

    /** A rebalance: its day, its reason and the fund weights before it (fractions by fund code). */
    public static final class Adjustment {
        public String adjustedOn = "";
        public String comment = "";
        public Map<String, Double> from = new java.util.LinkedHashMap<>();
    }

    public static final class Part {
        public String fundCode = "";
        public double percent;
    }

    public static final class IndexText {
        public String title = "";
        public String content1 = "";
    }

    public static final class RecommendGroup {
        public String title = "";
        public String content = "";
        public String type = "";
        public int seq;
        /** Fund or portfolio codes. */
        public List<String> products = new ArrayList<>();
    }

    public static final class Discover {
        public JsonArray navigation = new JsonArray();
        public String weekCalendarTitle = "";
        /** Entries with publishTime "yyyy-MM-dd HH:mm:ss". */
        public List<JsonObject> calendar = new ArrayList<>();
        public JsonArray banner = new JsonArray();
        public JsonArray authors = new JsonArray();
    }

    /** A Discover article (CommonTabBean keys). */
    public static final class Article {
        public int id;
        public String type = "";
        public String typeName = "";
        public String aid = "";
        public String title = "";
        public String beginTime = "";
        public String articleUrl = "";
        public String textUrl = "";
        public String coverUrl = "";
        public String mark = "";
        public String status = "";
    }

    public static final class School {
        public List<SchoolArticle> banners = new ArrayList<>();
        public List<SchoolArticle> articles = new ArrayList<>();
    }

    /** An investor-school article (ArticleBean keys); readNumber is the count before this run. */
    public static final class SchoolArticle {
        public int id;
        public String title = "";
        public String content = "";
        public String createTime = "";
        public String imgage = "";
        public String link = "";
        public int readNumber;
    }

    public Fund fund(String code) {
        return byCode(funds, code);
    }

    private static Fund byCode(List<Fund> list, String code) {
        for (Fund f : list) {
            if (f.fundCode.equals(code)) {
                return f;
            }
        }
        return null;
    }

    public Portfolio portfolio(String code) {
        for (Portfolio p : portfolios) {
            if (p.poCode.equals(code)) {
                return p;
            }
        }
        return null;
    }

    public Fund walletFund() {
        return fund(walletFundCode);
    }

    // ---- planners and activities ----
    /** The financial planners (/planner/get): name, englishName, job, description, headImg. */
    public List<Map<String, Object>> planners = new ArrayList<>();
    /** The activities (ActivityUserBean keys, each step's stepStatus "0"); the users' progress is in State.User.activitySteps. */
    public JsonArray activities = new JsonArray();

    // ---- broker products (/v3/securities/*), bought with buy_securities, not in the fund market ----
    public List<Fund> securities = new ArrayList<>();

    public Fund security(String code) {
        return byCode(securities, code);
    }

    /** A fund of the market or a broker product (what an order or a holding may name). */
    public Fund fundOrSecurity(String code) {
        Fund f = fund(code);
        return f != null ? f : security(code);
    }
}
