/*
 * Stand-in for the GeTui push SDK's GTTransmitMessage (com.igexin.sdk.message), which no package
 * registry serves: a pass-through push with its payload bytes.
 */
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
