/*
 * Reads and writes one long time difference through SPUtils, under the fixed key
 * "ApiConstants_timeDiff".
 */
package cn.syvefen.android.net;

import cn.syvefen.android.net.utils.SPUtils;

public class RingNetStorages {

    public static long getTimeDiff() {
        return SPUtils.getLong("ApiConstants_timeDiff");
    }

    public static void putTimeDiff(long timeDiff) {
        SPUtils.put("ApiConstants_timeDiff", timeDiff);
    }


}
