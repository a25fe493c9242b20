/*
 * Reports crop-editor click events through the analytics singleton, with one static method per
 * action. Each method sends event type "clk" with an "edit_"-prefixed event name and an extras
 * map.
 */
package com.yalantis.ucrop.util;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

public class TrackUtils {

    /**
     * Shared prefix, so changing it renames every event key below.
     */
    private static final String EDIT_PRE = "edit_";

    private static final String EDIT_CUT = EDIT_PRE + "cut";

    private static final String EDIT_CUT_OUT = EDIT_PRE + "cut_out";

    private static final String EDIT_CUT_SIZE = EDIT_PRE + "cut_size";

    private static final String EDIT_CUT_COMPLETE = EDIT_PRE + "cut_complete";

    public static void trackCut() {
        // The map is sent empty, so the event carries only its name.
        HashMap<String, Object> ext = new HashMap<>();


        RingAnalyticsV2.getInstance().onEvent("clk", EDIT_CUT, ext);
    }

    public static void trackCutComplete() {
        HashMap<String, Object> ext = new HashMap<>();

        RingAnalyticsV2.getInstance().onEvent("clk", EDIT_CUT_COMPLETE, ext);
    }

    public static void trackCutOut() {
        HashMap<String, Object> ext = new HashMap<>();

        RingAnalyticsV2.getInstance().onEvent("clk", EDIT_CUT_OUT, ext);
    }

    public static void trackCutSize() {
        HashMap<String, Object> ext = new HashMap<>();


        RingAnalyticsV2.getInstance().onEvent("clk", EDIT_CUT_SIZE, ext);
    }
}
