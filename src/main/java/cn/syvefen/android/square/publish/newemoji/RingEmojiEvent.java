/*
 * Event posted when a user emoji is clicked, pairing the emoji with the source string its binder
 * was given.
 */
package cn.syvefen.android.square.publish.newemoji;

import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;

public class RingEmojiEvent {
    public EmojiDto4UserBean emoji;
    public String mSource;

    public RingEmojiEvent(EmojiDto4UserBean emoji, String source) {
        this.emoji = emoji;
        // A null source is stored as an empty string, so receivers can read mSource without a null
        // check.
        this.mSource = source == null ? "" : source;
    }
}
