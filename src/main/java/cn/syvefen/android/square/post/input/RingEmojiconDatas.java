package cn.syvefen.android.square.post.input;

import cn.syvefen.android.square.post.input.bean.EaseEmojicon;

/**
 * The default emoji set of the text inputs: the keyboard's emoji (EmojiKeyboardData), each with
 * its text and bundled image.
 */
public class RingEmojiconDatas {

    public static EaseEmojicon[] getData() {
        return EmojiKeyboardData.DATA;
    }
}
