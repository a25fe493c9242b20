/*
 * Sends click analytics events for the photo-to-video template panel through RingAnalyticsV2: one
 * reports the chosen template type, its name and the number of selected images, and the other
 * reports a music-selection click with an empty parameter map.
 */
package com.quarolor.slmediasdkandroid.p2v.ui.view;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片生成小视频选择模板模块相关埋点
 */
public class P2VEventUtilsV2 {

    /**
     * Values sent under the templatetype key; P2VSceneWidget passes TEMPLATETYPE_PAG when a PAG
     * template is confirmed.
     */
    public static final String TEMPLATETYPE_NONE = "0";
    public static final String TEMPLATETYPE_PAG = "1";

    public static final String TEMPLATETYPE_NAME_NONE = "无模版";

    public static void trackChooseVideoTemplate(String templatetype, String templateName, int imgCount){
        Map<String, Object> map = new HashMap<>();
        map.put("templatetype", templatetype);
        map.put("template_name", templateName);
        map.put("template_name", templateName);
        map.put("imgcount", imgCount);
        RingAnalyticsV2.getInstance().onEvent("clk", "ChooseVideoTemplate", map);

    }

    public static void trackClickChooseMusic(){
        HashMap<String, Object> params = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("clk", "ChooseMusic", params);
    }
}
