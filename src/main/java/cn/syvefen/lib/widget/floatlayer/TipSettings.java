package cn.syvefen.lib.widget.floatlayer;

import com.tencent.mmkv.MMKV;

import cn.syvefen.lib.widget.floatlayer.entity.LayerShowModel;

/** Settings of the float tips: day/night colour scheme and the store of shown-tip counts. */
public class TipSettings {

    private static volatile int mode = LayerShowModel.LIGHT_MODEL;
    private static MMKV mmkv;

    /** Night mode shows tips in the dark scheme. */
    public static void setMode(boolean isNight) {
        mode = isNight ? LayerShowModel.DARK_MODEL : LayerShowModel.LIGHT_MODEL;
    }

    public static int getMode() {
        return mode;
    }

    /** The store that counts how often each tip has been shown. */
    public static synchronized MMKV mmkv() {
        if (mmkv == null) {
            mmkv = MMKV.mmkvWithID("float_layer_tips", MMKV.MULTI_PROCESS_MODE);
        }
        return mmkv;
    }
}
