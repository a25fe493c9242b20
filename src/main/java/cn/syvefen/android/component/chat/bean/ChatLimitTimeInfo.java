/*
 * Serializable countdown data that pairs display text with a numeric countdown time.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class ChatLimitTimeInfo implements Serializable {

    public String countDownContent;
    public long countDownTime;
}
