/*
 * Stand-in for com.vanniktech:emoji-ios's IosEmojiProvider: the emoji-ios AAR that goes with the
 * emoji 0.7.0 in the pom is not served (only 0.6.0 is, which needs emoji 0.6.0 and the pre-AndroidX
 * support library), and its iOS emoji sheets are its own images. This provider gives EmojiManager
 * one category, the Unicode "Emoticons" block (U+1F600..U+1F64F), so install() accepts it and
 * EmojiEditText's input/backspace know these emoji; as an EmojiReplacer it leaves text as it is,
 * so emoji are drawn by the system font instead of iOS images.
 */
package com.vanniktech.emoji.ios;

import android.content.Context;
import android.text.Spannable;

import com.vanniktech.emoji.EmojiProvider;
import com.vanniktech.emoji.EmojiReplacer;
import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

public final class IosEmojiProvider implements EmojiProvider, EmojiReplacer {

    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;

    @Override
    public EmojiCategory[] getCategories() {
        final Emoji[] emojis = new Emoji[LAST - FIRST + 1];
        for (int codePoint = FIRST; codePoint <= LAST; codePoint++) {
            emojis[codePoint - FIRST] = new Emoji(codePoint, new String[0], 0, false);
        }
        return new EmojiCategory[] { new EmojiCategory() {
            @Override
            public Emoji[] getEmojis() {
                return emojis;
            }

            // No emoji popup is shown by the app, so the category has no icon or name resource.
            @Override
            public int getIcon() {
                return 0;
            }

            @Override
            public int getCategoryName() {
                return 0;
            }
        } };
    }

    @Override
    public void replaceWithImages(Context context, Spannable text, float emojiSize, EmojiReplacer fallback) {
    }
}
