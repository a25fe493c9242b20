package cn.syvefen.android.client.component.middle.platform.api.superstar;

import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of the special-concern settings the user has sent, one per concerned user. A
 * setting whose spConcern is false removes that user from the cache.
 */
public class StarVipManager {

    private static final StarVipManager INSTANCE = new StarVipManager();

    private final Map<String, SpecialConcern> specialConcernUsers = new ConcurrentHashMap<>();

    public static StarVipManager instance() {
        return INSTANCE;
    }

    public void updateSpecialConcernUser(SpecialConcern specialConcern) {
        if (specialConcern == null || specialConcern.getConcernedUserIdEcpt() == null) {
            return;
        }
        if (specialConcern.isSpConcern()) {
            specialConcernUsers.put(specialConcern.getConcernedUserIdEcpt(), specialConcern);
        } else {
            specialConcernUsers.remove(specialConcern.getConcernedUserIdEcpt());
        }
    }
}
