/*
 * Caches login details and decides whether to show a market-review prompt. The decision uses
 * counters stored in SPUtils under keys prefixed with DataCenter.getUserIdEcpt(), so the counts
 * are kept per user.
 */
package cn.syvefen.android.square.utils;

import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.basic.utils.DateUtils;

import java.util.Date;

public class SPHelper {
    private static final int MAX_DAY = 7;
    private static final String SP_SHOW_MARKET_COUNT = "sp_show_market_count";
    public static final String SP_SHOW_MARKET_REVIEW_COUNT = "show_market_review_count";
    /** 弹窗次数 **/
    private static final int SHOW_COUNT = 150;

    public static void cacheLoginData(String preArea, String prePhone, String token) {
        SPUtils.put("preArea", preArea);
        SPUtils.put("prePhone", prePhone);
        // The token goes to RingMMKV, while the area and phone go to the "ring_share" file through
        // SPUtils.
        RingMMKV.getMmkv().putString("token", token);
    }

    public static boolean detectShowMarketReview() {

        if (DataCenter.getUser() == null) return false;

        // 7 * 24 * 3600 * 1000 = 604,800,000 ms, which still fits in an int.
        boolean registerOverWeek = System.currentTimeMillis() - DataCenter.getUser().registerTime >= MAX_DAY * 24 * 3600 * 1000;
        // Each call counts itself. The stored value starts at 1 and becomes 2 on the first call,
        // so count exceeds SHOW_COUNT from the 150th call on.
        int count = SPUtils.get(DataCenter.getUserIdEcpt() + SP_SHOW_MARKET_REVIEW_COUNT, 1);
        count++;
        SPUtils.put(DataCenter.getUserIdEcpt() + SP_SHOW_MARKET_REVIEW_COUNT, count);
        // This counter is only read here, never written, so it stays at its stored value or the
        // default 1.
        int showCount = SPUtils.get(DataCenter.getUserIdEcpt() + SP_SHOW_MARKET_COUNT, 1);
        String formatHour = DateUtils.convert2HH(new Date(System.currentTimeMillis()));
        boolean is606GPlay = false;
        try {
            // True from hour 18 through hour 1, for example 23 or 0, and false for hours 2 to 17.
            is606GPlay = Integer.valueOf(formatHour) >= 18 || Integer.valueOf(formatHour) <= 1;
        } catch (ClassCastException e) {

        }
        return count > SHOW_COUNT && showCount < 4 && !ApiConstants.isMarketComment && registerOverWeek && is606GPlay;
    }
}
