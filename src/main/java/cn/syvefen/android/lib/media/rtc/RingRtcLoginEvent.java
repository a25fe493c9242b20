/*
 * Lint-checked set of login event codes 0 to 8 for onLoginEventOccur; SOURCE retention means any
 * int still compiles and nothing is checked at runtime.
 */
package cn.syvefen.android.lib.media.rtc;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.SOURCE)
@IntDef(value = {
        RingRtcLoginEvent.LOGIN,
        RingRtcLoginEvent.LOGIN_SUCCESS,
        RingRtcLoginEvent.LOGIN_FAILED,
        RingRtcLoginEvent.LOGOUT,
        RingRtcLoginEvent.TEMP_BROKE,
        RingRtcLoginEvent.RECONNECT,
        RingRtcLoginEvent.DISCONNECT,
        RingRtcLoginEvent.KICK_OUT,
        RingRtcLoginEvent.SWITCH_ROOM,
})
public @interface RingRtcLoginEvent {

    // RingRtcEngine forwards the room engine's theme value into onLoginEventOccur without mapping
    // it to these constants.
    int LOGIN = 0;
    int LOGIN_SUCCESS = 1;
    int LOGIN_FAILED = 2;
    int LOGOUT = 3;
    int TEMP_BROKE = 4;
    int RECONNECT = 5;
    int DISCONNECT = 6;
    int KICK_OUT = 7;
    int SWITCH_ROOM = 8;
}
