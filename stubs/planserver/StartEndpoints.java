// Part of the stand-in for the app's server (planserver; see PlanServer.java).
package planserver;

import java.util.Map;

/**
 * What the launcher fetches before the main tabs: the dictionary the app caches as DictBean
 * (its SYS_H5_* switches are "OFF", so the native screens are used; IS_EXPERIENCE_SHOW rides
 * along) and the advert config it caches as "app_adv_info" (AppAdvBean: global and point lists,
 * every list present so AppAdvUtils can iterate them).
 */
final class StartEndpoints {

    private StartEndpoints() {
    }

    static void register(Map<String, Endpoint> map) {
        // fields: token, uid, uuid (all optional) -> data: {SYS_H5_PAGE: "OFF", SYS_H5_...: url, ...}
        map.put("/public/dict", req -> req.state.catalog.dict);
        // fields: token, uid, uuid (all optional) -> data: {global: {...}, point: {advert_push: [...],
        // bang_push: [...], banner_push: [...]}}
        map.put("/public/app_adv", req -> req.state.catalog.appAdv);
    }
}
