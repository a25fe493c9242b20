package cn.syvefen.android.mediaedit.utils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;

/**
 * Click events of the video editor's background-music panel, sent under the "clk" type with an
 * empty extras map, named like the crop screen's events (edit_ prefix).
 */
public class TrackEvents {

    private static final String EDIT_PRE = "edit_";

    private static final String EDIT_ADD_BGM = EDIT_PRE + "add_bgm";

    private static final String EDIT_BGM_BANK = EDIT_PRE + "bgm_bank";

    private static final String EDIT_BGM_CUT = EDIT_PRE + "bgm_cut";

    private static final String EDIT_BGM_CUT_COMPLETE = EDIT_PRE + "bgm_cut_complete";

    /** The music entry of the editor was tapped. */
    public static void trackEditAddBgm() {
        track(EDIT_ADD_BGM);
    }

    /** The music library was opened. */
    public static void trackEditBgmBank() {
        track(EDIT_BGM_BANK);
    }

    /** The music cutting panel was opened. */
    public static void trackEditBgmCut() {
        track(EDIT_BGM_CUT);
    }

    /** The music cut was confirmed. */
    public static void trackEditBgmCutComplete() {
        track(EDIT_BGM_CUT_COMPLETE);
    }

    private static void track(String event) {
        RingAnalyticsV2.getInstance().onEvent("clk", event, new HashMap<String, Object>());
    }
}
