/*
 * Plain holder for an emoji's symbol, name and id, plus a flag for entries rebuilt from a recently
 * saved record; @Keep stops code shrinking from removing or renaming it.
 */
package cn.syvefen.android.square.publish.newemoji;

import androidx.annotation.Keep;

@Keep
public class RingEmoji {
    public String symbol;
    public String name;
    public boolean isRecentlyEmoji;
    public long id;

    public RingEmoji() {
    }

    public RingEmoji(String symbol, String name) {
        this.symbol = symbol;
        this.name = name;
    }

    public RingEmoji(String symbol, String name, int id) {
        this.symbol = symbol;
        this.name = name;
        this.id = id;
    }

    /**
     * Always sets isRecentlyEmoji; for records not saved as TYPE_NEW_EMOJI, symbol is null and id
     * is 0.
     */
    public RingEmoji(RecentlySavedEmoji recentlySavedEmoji) {
        this.name = recentlySavedEmoji.getName();
        this.symbol = recentlySavedEmoji.symbol;
        this.isRecentlyEmoji = true;
        this.id = recentlySavedEmoji.getId();
    }
}
