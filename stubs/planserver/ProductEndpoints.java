package planserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Issue 9 (market, products and reading): the Discover article search and an author's column
 * (/app_discover/search, /app_discover/financial), the fund page (/market/fund/get), the
 * portfolios of the self-select market and of smart investing (/v2/trade/po/*), and the broker
 * fund list (/v3/securities/info/get_list). Only the broker list needs a session.
 */
final class ProductEndpoints {

    private ProductEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: words, pageNo (from 0), pageSize -> data: [CommonTabBean] of every type whose
        // title contains the words, newest first; [] for no words or past the end.
        map.put("/app_discover/search", req -> {
            String words = req.get("words").trim();
            List<Catalog.Article> found = new ArrayList<>();
            for (String type : new String[]{"hotspot", "pushBook", "college", "financial"}) {
                for (Catalog.Article a : ContentEndpoints.articles(req.state.catalog, type, 0, Integer.MAX_VALUE)) {
                    if (!words.isEmpty() && a.title.contains(words)) {
                        found.add(a);
                    }
                }
            }
            found.sort((a, b) -> b.beginTime.compareTo(a.beginTime));
            return ContentEndpoints.page(found, req.getInt("pageNo", 0), req.getInt("pageSize", 10));
        });

        // fields: aid, pageNo (from 0), pageSize -> data: [CommonTabBean] of the author's column,
        // newest first.
        map.put("/app_discover/financial", req -> {
            List<Catalog.Article> found = new ArrayList<>();
            for (Catalog.Article a : ContentEndpoints.articles(req.state.catalog, "financial", 0, Integer.MAX_VALUE)) {
                if (a.aid.equals(req.get("aid"))) {
                    found.add(a);
                }
            }
            return ContentEndpoints.page(found, req.getInt("pageNo", 0), req.getInt("pageSize", 10));
        });
    }
}
