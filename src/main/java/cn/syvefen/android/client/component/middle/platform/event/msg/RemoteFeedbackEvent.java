/*
 * Wraps a single ImMessage reference, stored as passed in and publicly reassignable.
 */
package cn.syvefen.android.client.component.middle.platform.event.msg;

import cn.syvefen.imlib.msg.ImMessage;

/**
 * desc:im消息回执
 */

public class RemoteFeedbackEvent {
    public RemoteFeedbackEvent(ImMessage imMessage) {
        this.imMessage = imMessage;
    }

    public ImMessage imMessage;
}
