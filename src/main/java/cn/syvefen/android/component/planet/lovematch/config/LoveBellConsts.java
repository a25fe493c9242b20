/*
 * Groups the int values for the bell switch, its open mode and its speed-up status under
 * source-retention IntDef annotations, with helpers that test a raw int and the card type strings
 * used for card expiry.
 */
package cn.syvefen.android.component.planet.lovematch.config;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoveBellConsts {

    @IntDef({
            LoveBellState.ON,
            LoveBellState.OFF
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoveBellState {
        /** 开启 */
        int ON = 1;
        /** 关闭 */
        int OFF = 0;
    }

    @IntDef({
            BellOpenMode.MODE_HANDLE,
            BellOpenMode.MODE_AUTO
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BellOpenMode {
        /** 手动开启 */
        int MODE_HANDLE = 0;
        /** 自动开启 */
        int MODE_AUTO = 1;
    }


    @IntDef({
            BellSpeedState.BELL_SPEED_START,
            BellSpeedState.BELL_SPEED_STOP
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface BellSpeedState {
        // Speed states start at 1, so an int left at its default of 0 matches neither START nor
        // STOP.
        int BELL_SPEED_START = 1;
        int BELL_SPEED_STOP = 2;
    }

    /**
     * Only ON counts as open; for example 1 returns true, while 0 or an unexpected value such as 5
     * returns false.
     */
    public static boolean isLoveBellOpen(int loveBellState) {
        return LoveBellState.ON == loveBellState;
    }

    public static boolean isAutoOpenMode(int openMode) {
        return BellOpenMode.MODE_AUTO == openMode;
    }

    public static final String CARD_TYPE_SPEED = "SPEED_UP";
    public static final String CARD_TYPE_FATE = "FATE_MATCH";
}
