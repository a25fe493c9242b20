/*
 * Event that carries a countdown time value and its display text, both set once in the
 * constructor.
 */
package cn.syvefen.android.component.chat.event;

public class UpdateLimitTimeEvent {
    public long countDownTime;
    public String countDownContent;
    public UpdateLimitTimeEvent(long countDownTime,String countDownContent) {
        this.countDownTime = countDownTime;
        this.countDownContent = countDownContent;
    }
}
