/*
 * Holds bell helpers: one sends an exposure event that carries a VTime value, the other formats a
 * double to two decimals.
 */
package cn.syvefen.android.component.bell;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class RingBellEventUtils {
    public static void trackExpoRingOfficial_Main_VTime(String pvCode,IPageParams iPageParams){
        Map<String,Object> par=new HashMap<>();
        par.put("VTime",pvCode);
        RingAnalyticsV2.getInstance().onEvent("exp","RingOfficial_Main_VTime",iPageParams.id(),iPageParams.params(),par);
    }
    /**
     * Rounds half-up through BigDecimal.valueOf, so 1.005 gives "1.01" and 2.0 gives "2.00".
     */
    public static String format1(double value){
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal= bigDecimal.setScale(2,RoundingMode.HALF_UP);
        return bigDecimal.toString();
    }
}
