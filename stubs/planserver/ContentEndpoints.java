// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The content tabs: 发现 (/app_discover/homePage, /app_discover/article, /app_discover/calendar),
 * the investor school (/focusImgage/list, /financialSchool/list, /financialSchool/reading) and
 * the market's recommendations (/v3/fund_market/getFinancialAdvicePlus). None needs a session.
 */
final class ContentEndpoints {

    /** Page size of the Discover tab lists (DiscoverTabFragment asks for 5). */
    static final int DISCOVER_PAGE = 5;
    static final int SCHOOL_PAGE = 10;

    private ContentEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid, version -> data (DiscoverMsgBean): {navigation: [{title, icon,
        // rank, mark, url}], weekCalendar: {title, data: [{wid, title, childTitle, author, perusal,
        // keywords, publishTime, text, url}]}, banner: [{title, articleUrl, textUrl, coverUrl}],
        // financial: {financialMsg: [article...], authorMsg: [{aid, name, label, description,
        // picUrl}]}, hotspot/pushBook/college: first page of each (CommonTabBean)}
        map.put("/app_discover/homePage", req -> {
            Catalog c = req.state.catalog;
            return Json.obj(
                    "navigation", c.discover.navigation,
                    "weekCalendar", Json.obj("title", c.discover.weekCalendarTitle, "data", lastWeek(c.discover.calendar)),
                    "banner", c.discover.banner,
                    "financial", Json.obj("financialMsg", articles(c, "financial", 0, DISCOVER_PAGE),
                            "authorMsg", c.discover.authors),
                    "hotspot", articles(c, "hotspot", 0, DISCOVER_PAGE),
                    "pushBook", articles(c, "pushBook", 0, DISCOVER_PAGE),
                    "college", articles(c, "college", 0, DISCOVER_PAGE));
        });

        // fields: type, pageNo (from 0), pageSize -> data: [CommonTabBean {id, type, typeName, aid,
        // title, beginTime, articleUrl, textUrl, coverUrl, mark, status}], newest first; [] past
        // the end.
        map.put("/app_discover/article", req -> articles(req.state.catalog, req.get("type"),
                req.getInt("pageNo", 0), req.getInt("pageSize", DISCOVER_PAGE)));

        // fields: token, uid, uuid, pageNo (from 0), pageSize -> data: {title, newCalendar and
        // lunarCalendar (the newest entry's day), detail: [TimeData] newest first; [] past the end}
        map.put("/app_discover/calendar", req -> {
            Catalog c = req.state.catalog;
            List<JsonObject> all = newestFirst(c.discover.calendar);
            JsonObject newest = all.isEmpty() ? new JsonObject() : all.get(0);
            return Json.obj("title", c.discover.weekCalendarTitle, "newCalendar", publishTime(newest),
                    "lunarCalendar", newest.has("lunarCalendar") ? newest.get("lunarCalendar").getAsString() : "",
                    "detail", page(all, req.getInt("pageNo", 0), req.getInt("pageSize", 10)));
        });

        // fields: page, token, uid, uuid -> data: [ArticleBean] (the banners)
        map.put("/focusImgage/list", req -> {
            List<Object> out = new ArrayList<>();
            for (Catalog.SchoolArticle a : req.state.catalog.school.banners) {
                out.add(schoolArticle(req.state, a));
            }
            return out;
        });

        // fields: page (from 0), token, uid, uuid -> data: [ArticleBean {id, title, content,
        // createTime, imgage, link, readNumber (text)}], newest first, 10 a page.
        map.put("/financialSchool/list", req -> {
            List<Catalog.SchoolArticle> all = new ArrayList<>(req.state.catalog.school.articles);
            Collections.sort(all, new Comparator<Catalog.SchoolArticle>() {
                @Override
                public int compare(Catalog.SchoolArticle a, Catalog.SchoolArticle b) {
                    return b.createTime.compareTo(a.createTime);
                }
            });
            List<Object> out = new ArrayList<>();
            for (Catalog.SchoolArticle a : page(all, req.getInt("page", 0), SCHOOL_PAGE)) {
                out.add(schoolArticle(req.state, a));
            }
            return out;
        });

        // fields: id -> data: {id, readNumber}; counts one more read.
        map.put("/financialSchool/reading", req -> {
            int id = req.getInt("id", -1);
            Catalog.SchoolArticle found = null;
            for (Catalog.SchoolArticle a : req.state.catalog.school.articles) {
                if (a.id == id) {
                    found = a;
                }
            }
            if (found == null) {
                throw req.refuse("文章不存在");
            }
            req.state.addSchoolRead(id);
            return Json.obj("id", id, "readNumber", String.valueOf(found.readNumber + req.state.schoolReads(id)));
        });

        // fields: token, uid, uuid -> data: [RecommendNewBean {title, content, type, seq, prods:
        // [{productName, productCode, roe, roeName, productType, productSeq, ...}]}] by seq. For a
        // signed-in user with a risk level, the portfolio for that level comes first and says so.
        map.put("/v3/fund_market/getFinancialAdvicePlus", req -> {
            Catalog c = req.state.catalog;
            State.User u = req.user();
            String suited = u != null && u.levelNumber() > 0
                    ? HomeEndpoints.portfolioFor(c, u.levelNumber()).poCode : "";
            List<Catalog.RecommendGroup> groups = new ArrayList<>(c.recommend);
            Collections.sort(groups, new Comparator<Catalog.RecommendGroup>() {
                @Override
                public int compare(Catalog.RecommendGroup a, Catalog.RecommendGroup b) {
                    return Integer.compare(a.seq, b.seq);
                }
            });
            List<Object> out = new ArrayList<>();
            for (Catalog.RecommendGroup g : groups) {
                List<String> codes = new ArrayList<>(g.products);
                if (codes.remove(suited)) {
                    codes.add(0, suited);
                }
                List<Object> prods = new ArrayList<>();
                for (String code : codes) {
                    prods.add(product(c, code, prods.size() + 1, code.equals(suited)));
                }
                out.add(Json.obj("title", g.title, "content", g.content, "type", g.type, "seq", g.seq,
                        "prods", prods));
            }
            return out;
        });
    }

    /** One page (from 0) of the articles of a type, newest first. */
    static List<Catalog.Article> articles(Catalog c, String type, int pageNo, int pageSize) {
        List<Catalog.Article> all = new ArrayList<>();
        for (Catalog.Article a : c.articles) {
            if (a.type.equals(type)) {
                all.add(a);
            }
        }
        Collections.sort(all, new Comparator<Catalog.Article>() {
            @Override
            public int compare(Catalog.Article a, Catalog.Article b) {
                return b.beginTime.compareTo(a.beginTime);
            }
        });
        return page(all, pageNo, pageSize);
    }

    static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        if (pageSize <= 0 || pageNo < 0) {
            return new ArrayList<>();
        }
        int from = Math.min(all.size(), pageNo * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The calendar entries, newest first. */
    private static List<JsonObject> newestFirst(List<JsonObject> calendar) {
        List<JsonObject> all = new ArrayList<>(calendar);
        Collections.sort(all, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return publishTime(b).compareTo(publishTime(a));
            }
        });
        return all;
    }

    /** The calendar entries of the 7 days up to the newest one, newest first. */
    private static List<JsonObject> lastWeek(List<JsonObject> calendar) {
        List<JsonObject> all = newestFirst(calendar);
        List<JsonObject> out = new ArrayList<>();
        if (all.isEmpty()) {
            return out;
        }
        LocalDate newest = LocalDate.parse(publishTime(all.get(0)).substring(0, 10));
        for (JsonObject entry : all) {
            if (!LocalDate.parse(publishTime(entry).substring(0, 10)).isBefore(newest.minusDays(6))) {
                out.add(entry);
            }
        }
        return out;
    }

    private static String publishTime(JsonObject entry) {
        return entry.has("publishTime") ? entry.get("publishTime").getAsString() : "";
    }

    private static Map<String, Object> schoolArticle(State state, Catalog.SchoolArticle a) {
        return Json.obj("id", a.id, "title", a.title, "content", a.content, "createTime", a.createTime,
                "imgage", a.imgage, "link", a.link, "readNumber", String.valueOf(a.readNumber + state.schoolReads(a.id)));
    }

    /** A RecommendNewBean.ProdsBean for a fund or portfolio code. */
    static Map<String, Object> product(Catalog c, String code, int seq, boolean suited) {
        Catalog.Portfolio po = c.portfolio(code);
        if (po != null) {
            return Json.obj("productName", po.poName, "productCode", po.poCode,
                    "roe", Json.percent(po.yearlyRoe, 2), "roeName", "近一年收益率", "productType", "po",
                    "productSeq", String.valueOf(seq), "adviceImgUrl", "", "adviceImgPath", "", "adviceTime", "",
                    "minIndividualAllotAmount", Json.round(po.minBuyAmount, 0).toPlainString(),
                    "minIndividualAllotAmountName", "起购金额(元)", "amacRisk5Level", po.amacRisk5Level,
                    "adviceMsg", suited ? "适合您的风险等级" : "", "duration", "", "durationName", "",
                    "buyType", "", "productContent", "基金组合 · " + riskText(po.riskLevel) + "风险", "detailUrl", "");
        }
        Catalog.Fund f = c.fund(code);
        return Json.obj("productName", f.fundName, "productCode", f.fundCode,
                "roe", Json.percent(f.yearlyRoe, 2), "roeName", f.isMoney() ? "七日年化收益率" : "近一年收益率",
                "productType", "fund", "productSeq", String.valueOf(seq), "adviceImgUrl", "", "adviceImgPath", "",
                "adviceTime", "", "minIndividualAllotAmount", Json.round(f.minAllotAmount, 0).toPlainString(),
                "minIndividualAllotAmountName", "起购金额(元)", "amacRisk5Level", f.amacRisk5Level,
                "adviceMsg", "", "duration", "", "durationName", "", "buyType", "",
                "productContent", f.fundType + " · " + riskText(f.riskLevel) + "风险", "detailUrl", "");
    }

    /** 1-4 as the app's LiCaiFragment.levelToText shows them. */
    static String riskText(int level) {
        switch (level) {
            case 1:
                return "极低";
            case 3:
                return "中";
            case 4:
                return "高";
            default:
                return "低";
        }
    }
}
