/*
 * Stand-in for the GeTui push SDK's GTPushMessage (com.igexin.sdk.message), which no package
 * registry serves: the message id shared by the push messages below.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTPushMessage implements Serializable {
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
