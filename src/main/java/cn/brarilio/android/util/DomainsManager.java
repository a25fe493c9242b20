/*
 * Resolves base URLs for backend services by environment index. A static table maps each service
 * key to a list of four URLs, one for each index from 0 to 3. getDomainMap validates the index and
 * builds a fresh key-to-URL map by taking that index from every list. validateDomain checks that a
 * domain ends with one fixed suffix, and getH5TestDomain returns a fixed web test prefix that does
 * not depend on the index.
 */
package cn.brarilio.android.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DomainsManager {
    /**
     * Written only in the static block. Being a HashMap, its key iteration order in getDomainMap
     * is unspecified.
     */
    private static final Map<String, List<String>> envMap = new HashMap<>();

    static {
        // Each service key maps to one domain per environment index 0~3
        envMap.put("api-ucc", new ArrayList<>(Arrays.asList("https://api-ucc.app.example", "http://pre-ucc.corp.example", "http://ucc.app.example", "http://core-ucc.c.t.corp.example")));
        // Index 0 here uses https, and indexes 1 to 3 share the same http host, so any non-zero
        // index yields the same value.
        envMap.put("fingerprint", new ArrayList<>(Arrays.asList("https://fingerprint.app.example", "http://fingerprint.app.example", "http://fingerprint.app.example", "http://fingerprint.app.example")));
        envMap.put("api-a", new ArrayList<>(Arrays.asList("https://api-a.service.example", "http://pre-api.app.example", "http://openapi.c.d.corp.example", "https://star-openapi.corp-global.example")));
        envMap.put("api-user", new ArrayList<>(Arrays.asList("https://api-user.service.example", "http://pre-user.app.example", "http://user-openapi.c.d.corp.example", "https://star-user-openapi.corp-global.example")));
        envMap.put("api-account", new ArrayList<>(Arrays.asList("https://api-account.service.example", "http://pre-account.app.example", "http://account-openapi.c.d.corp.example", "https://star-account-openapi.corp-global.example")));
        envMap.put("api-pay", new ArrayList<>(Arrays.asList("https://api-pay.service.example", "https://pre-pay.app.example", "http://pay-openapi.c.d.corp.example", "https://star-pay-openapi.corp-global.example")));
        envMap.put("api-guest", new ArrayList<>(Arrays.asList("https://api-guest.app.example", "http://pre-guest.app.example", "http://guest-openapi.c.d.corp.example", "http://guest-openapi.c.t.corp.example")));
        // Index 1 for this key is a raw IP and port rather than a host name, unlike most entries.
        envMap.put("gateway", new ArrayList<>(Arrays.asList("https://gateway-mobile-gray.app.example", "http://10.30.8.253:8284", "http://dev.gateway.mobile-gray.corp.example", "http://mobile-app.c.t.corp.example")));
        // Several keys, like this one, repeat one URL across indexes 1 to 3, or across 2 and 3, so
        // switching among those indexes changes nothing for them.
        envMap.put("werewolf", new ArrayList<>(Arrays.asList("https://werewolf.app.example", "http://pre-werewolf.corp.example", "http://pre-werewolf.corp.example", "http://pre-werewolf.corp.example")));
        // For this key, indexes 0 and 1 hold the same URL. The same holds for api-ad, ad-track,
        // ad-reward, open-platform and ad-audit.
        envMap.put("api-promoter", new ArrayList<>(Arrays.asList("https://ssp.app1.example", "https://ssp.app1.example", "http://ad-ssp-engine-qa.c.t.corp1.example", "http://ad-ssp-engine-qa.c.t.corp1.example")));
        envMap.put("api-ad", new ArrayList<>(Arrays.asList("https://ad.app1.example", "https://ad.app1.example", "http://ad-data-collector.c.t.corp1.example", "http://ad-data-collector.c.t.corp1.example")));
        envMap.put("ad-track", new ArrayList<>(Arrays.asList("https://ad-r.app.example", "https://ad-r.app.example", "http://10.50.3.90:8080", "http://10.50.3.90:8080")));
        envMap.put("ad-reward", new ArrayList<>(Arrays.asList("https://ad-reward.app1.example", "https://ad-reward.app1.example", "http://ad-admin.c.t.corp1.example", "http://ad-admin.c.t.corp1.example")));
        envMap.put("api-group-message", new ArrayList<>(Arrays.asList("https://group-message.app1.example", "http://pre-group-message.app1.example", "http://pre-group-message.app1.example", "http://group-message-openapi.c.t.corp1.example")));
        envMap.put("new-api-a", new ArrayList<>(Arrays.asList("https://post.app.example", "http://pre-post.corp.example", "http://core-post-openapi.c.d.corp.example", "https://star-post-openapi.corp-global.example")));
        envMap.put("game-api", new ArrayList<>(Arrays.asList("https://game-entrance.app1.example", "https://pre-game-entrance.app1.example", "https://pre-game-entrance.app1.example", "http://game-entrance-provider.c.t.corp1.example")));
        envMap.put("open-platform", new ArrayList<>(Arrays.asList("https://openplatform-openapi.app1.example", "https://openplatform-openapi.app1.example", "http://openplatform.c.t.corp1.example", "http://openplatform.c.t.corp1.example")));
        envMap.put("ad-audit", new ArrayList<>(Arrays.asList("https://ad-audit-provider.app1.example", "https://ad-audit-provider.app1.example", "http://ad-audit-provider.c.t.corp1.example", "http://ad-audit-provider.c.t.corp1.example")));
        envMap.put("api-exp", new ArrayList<>(Arrays.asList("https://photon-open-api.app.example", "http://pre-photon-open-api.corp.example", "http://core-photon-open-api.c.t.corp.example", "http://core-photon-open-api.c.t.corp.example")));
        envMap.put("live-api", new ArrayList<>(Arrays.asList("https://chat-live.app.example", "http://pre-chat-live.gray-edas-k8s.corp.example", "http://pre-chat-live.gray-edas-k8s.corp.example", "https://star-chat-live.corp-global.example")));
        envMap.put("commercial-api", new ArrayList<>(Arrays.asList("https://core-commercial.app.example", "http://pre-core-commercial.corp.example", "http://pre-core-commercial.corp.example", "https://star-commercial-openapi.corp-global.example")));
        envMap.put("activity-openapi", new ArrayList<>(Arrays.asList("https://activity.app1.example", "http://pre-activity.corp1.example", "http://pre-activity.corp1.example", "http://core-activity-openapi.c.t.corp-tt1.example")));
        envMap.put("activate-api", new ArrayList<>(Arrays.asList("https://core-activate-user.app.example", "http://pre-core-activate-user.corp.example", "http://pre-core-activate-user.corp.example", "http://chat-live-openapi.c.t.corp.example")));
        envMap.put("search-api", new ArrayList<>(Arrays.asList("https://search.corp1.example", "http://pre-search.corp1.example", "http://ssearch-openapi.c.t.corp1.example", "http://ssearch-openapi.c.t.corp1.example")));
        envMap.put("report-api", new ArrayList<>(Arrays.asList("https://core-report.app.example", "http://pre-core-report.app.example", "http://core-report-openapi.c.t.corp.example", "http://core-report-openapi.c.t.corp.example")));
        envMap.put("discern", new ArrayList<>(Arrays.asList("https://dicern-biz-code.app.example", "http://pre-discern-biz-code.corp.example", "http://pre-discern-biz-code.corp.example", "http://discern-code-openapi.c.t.corp.example")));
        envMap.put("increase", new ArrayList<>(Arrays.asList("https://increase-openapi.app1.example", "http://pre-increase-openapi.corp1.example", "http://pre-increase-openapi.corp1.example", "http://increase-openapi.c.t.corp1.example")));
        envMap.put("base-growth", new ArrayList<>(Arrays.asList("https://base-growth.app1.example", "https://pre-base-growth.corp1.example", "https://pre-base-growth.corp1.example", "http://qa-base-growth.c.t.corp1.example")));
        envMap.put("buzz", new ArrayList<>(Arrays.asList("https://buzz.app1.example", "http://buzz-openapi.c.g.corp1.example", "http://buzz-openapi.c.g.corp1.example", "http://buzz-openapi.c.t.corp-tt1.example")));
        envMap.put("chat", new ArrayList<>(Arrays.asList("https://api-chat.service.example", "http://pre-chat.corp.example", "http://pre-chat.corp.example", "https://star-chat-openapi.corp-global.example")));
        envMap.put("video-party-openapi", new ArrayList<>(Arrays.asList("https://video-party.app.example", "http://pre-video-party.corp.example", "http://pre-video-party.corp.example", "http://video-party-openapi.c.t.corp.example")));
        envMap.put("api-play", new ArrayList<>(Arrays.asList("https://api-play.app.example", "http://pre-play.corp.example", "http://pre-play.corp.example", "https://star-play.corp-global.example")));
        envMap.put("bratro", new ArrayList<>(Arrays.asList("https://bratro.app.example", "https://gray-bratro.app.example", "https://gray-bratro.app.example", "http://oss-guard.c.t.corp.example")));
        // The route and brarilio values end with a slash while the other URLs do not, so results
        // from getDomainMap differ in trailing slash from key to key.
        envMap.put("route", new ArrayList<>(Arrays.asList("https://route-service.app.example/", "https://gray-route-service.app.example/", "https://gray-route-service.app.example/", "http://route-service.c.t.corp.example/")));
        envMap.put("brarilio", new ArrayList<>(Arrays.asList("https://main-openapi.service.example/", "https://main-openapi.corp-global.example/", "https://main-openapi.corp-global.example/", "https://main-openapi.corp-global.example/")));
    }

    /**
     * Returns a new map on every call, holding one URL per key for the given index. For example,
     * getDomainMap(2) maps each key to the third entry of its list, while getDomainMap(4) throws
     * before any lookup.
     */
    public static Map<String, String> getDomainMap(int serverEnv) {
        // The range is checked up front against the fixed span of 0 to 3, not against list sizes.
        if (serverEnv < 0 || serverEnv > 3) {
            throw new RuntimeException("环境变量超出范围 0~3");
        }
        Map<String, String> domainMap = new HashMap<>();
        for (String key : envMap.keySet()) {
            List<String> list = envMap.get(key);
            // A missing or empty list throws a RuntimeException naming its key, and no partial map
            // is returned.
            if (list == null || list.size() == 0) {
                throw new RuntimeException(key + " 初始化列表为空，请检查初始化静态代码");
            }
            // Falls back to index 0 when a list holds fewer entries than the requested index.
            // Every list here holds four entries, so with the 0 to 3 check this branch is not
            // reached.
            if (serverEnv >= list.size()) {
                serverEnv = 0;
            }
            // envMap.get(key) returns the same list already checked above, and its chosen URL is
            // stored under the same key in the result.
            domainMap.put(key, envMap.get(key).get(serverEnv));
        }
        return domainMap;
    }

    public static boolean validateDomain(String domain) {
        // Null yields false. Otherwise only the suffix is compared, case-sensitively as endsWith
        // does, so any string ending in that suffix passes.
        return domain != null && domain.endsWith(".service.example");
    }

    /**
     * Returns a constant prefix that ends in a hyphen.
     */
    public static String getH5TestDomain() {
        return "https://test-app.corp.example/web-";
    }
}
