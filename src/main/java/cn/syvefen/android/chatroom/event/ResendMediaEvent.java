/*
 * Event carrying one ImMessage, stored in the public message field by the constructor.
 */
package cn.syvefen.android.chatroom.event;

import cn.syvefen.imlib.msg.ImMessage;

public class ResendMediaEvent {

    public ImMessage message;

    public ResendMediaEvent(ImMessage message) {
        this.message = message;
    }
}
