/*
 * Holds one decoded frame: its type byte and, for non-ping frames, the flag and body.
 */
package app.livechat.protocol;


public class Frame {
    public byte type;
    public byte flag;
    public byte[] body;
}
