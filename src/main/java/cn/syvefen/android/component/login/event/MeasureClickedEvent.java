/*
 * Plain data holder that pairs a direction code with x and y float coordinates. The constructor
 * stores them as given and does not check direction against the two action constants.
 */
package cn.syvefen.android.component.login.event;

public class MeasureClickedEvent {
    public static final int ACTION_MEASURE_LEFT_CLICK = 401;
    public static final int ACTION_MEASURE_RIGHT_CLICK = 402;
    public int direction;
    public float x;
    public float y;

    public MeasureClickedEvent(int direction,float x, float y) {
        this.direction = direction;
        this.x = x;
        this.y = y;
    }
}
