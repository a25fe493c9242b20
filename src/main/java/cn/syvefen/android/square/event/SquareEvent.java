/*
 * One general-purpose event: an int eventName from EventName selects the action, and data carries
 * an optional untyped payload that receivers must cast.
 */
package cn.syvefen.android.square.event;

import cn.quarolor.android.component.annotation.ClassExposed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@ClassExposed
public class SquareEvent  {

    /**
     * SOURCE retention keeps these as compile-time constants only; at runtime eventName is a plain
     * int, expected to be one of 1 to 9.
     */
    @Retention(RetentionPolicy.SOURCE)
    @ClassExposed
    public @interface EventName{
        int EVENT_TRACKFORSQUARESHOW = 1;
        int EVENT_TRACKFORDISCOVERYSHOW = 2;
        int EVENT_refreshSquareFocusByPostId = 3;
        int EVENT_squareSetCurrentItem = 4;
        int EVENT_onScroll = 5;
        int EVENT_squareTrackForShow = 6;
        int EVENT_discoveryTrackForShow = 7;
        int EVENT_onBackPressed = 8;
        int EVENT_onRefreshComment = 9;
    }
    public int eventName;
    public  Object data;

    public SquareEvent(int eventName, Object data) {
        this.eventName = eventName;
        this.data = data;
    }
    /**
     * Leaves data null, for actions that need no payload.
     */
    public SquareEvent(int eventName) {
        this.eventName = eventName;
    }
}
