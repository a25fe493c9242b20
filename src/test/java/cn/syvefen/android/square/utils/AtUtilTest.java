/*
 * Checks how AtUtil fills in the positions of @-mentions, #tags and group mentions within a text.
 * Each range is inclusive, so end is begin plus length minus one, and a repeated name is looked up
 * after the end of the previous match, so identical entries get successive positions.
 */
package cn.syvefen.android.square.utils;

import static org.junit.Assert.assertEquals;

import cn.syvefen.android.chat.bean.ChatGroupAtInfo;
import cn.syvefen.android.square.publish.bean.InnerTag;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Where the @-mentions and #tags of a post's text sit, as they are sent with the post. */
public class AtUtilTest {

    private static AtInfo at(String signature) {
        AtInfo info = new AtInfo();
        info.signature = signature;
        return info;
    }

    @Test
    public void mentionsGetInclusiveRangesAndAreOrderedByPosition() {
        // The input order is @Al then @Bob; after filling, the list is sorted by where each
        // mention appears.
        List<AtInfo> list = new ArrayList<>(Arrays.asList(at("@Al"), at("@Bob")));
        AtUtil.fillAtList(list, "hi @Bob and @Al!");

        assertEquals("@Bob", list.get(0).signature);
        // In "hi @Bob and @Al!" the "@" of "@Bob" is at index 3, and its four characters run to
        // index 6 inclusive.
        assertEquals(3, list.get(0).begin);
        assertEquals(6, list.get(0).end);
        assertEquals(0, list.get(0).order);
        assertEquals("@Al", list.get(1).signature);
        // "@Al" begins at index 12, after "hi @Bob and ", and its three characters end at 14.
        assertEquals(12, list.get(1).begin);
        assertEquals(14, list.get(1).end);
        assertEquals(1, list.get(1).order);
    }

    @Test
    public void aRepeatedTagIsFoundAfterThePreviousOne() {
        List<InnerTag> tags = new ArrayList<>(Arrays.asList(new InnerTag("#sun"), new InnerTag("#sun")));
        AtUtil.fillTextTagListNew(tags, "#sun at noon #sun");

        // "#sun" at the start spans indices 0 to 3.
        assertEquals(0, tags.get(0).start);
        assertEquals(3, tags.get(0).end);
        // The second search starts after the first match, so it finds the "#sun" at 13 (16
        // inclusive) instead of 0 again.
        assertEquals(13, tags.get(1).start);
        assertEquals(16, tags.get(1).end);
    }

    @Test
    public void aRepeatedGroupMentionIsFoundAfterThePreviousOne() {
        ChatGroupAtInfo first = new ChatGroupAtInfo();
        first.atName = "@a";
        ChatGroupAtInfo second = new ChatGroupAtInfo();
        second.atName = "@a";
        AtUtil.fillChatGroupAtList(Arrays.asList(first, second), "@a hi @a");

        assertEquals(0, first.begin);
        assertEquals(1, first.end);
        // In "@a hi @a" the second "@a" starts at 6; ending at 7 shows group mentions use
        // inclusive ends as well.
        assertEquals(6, second.begin);
        assertEquals(7, second.end);
    }

    @Test
    public void aThirdGroupMentionIsFoundAfterTheSecond() {
        ChatGroupAtInfo first = new ChatGroupAtInfo();
        first.atName = "@a";
        ChatGroupAtInfo second = new ChatGroupAtInfo();
        second.atName = "@a";
        ChatGroupAtInfo third = new ChatGroupAtInfo();
        third.atName = "@a";
        AtUtil.fillChatGroupAtList(Arrays.asList(first, second, third), "@a hi @a @a");

        assertEquals(6, second.begin);
        // Each search resumes after the match before it: the third "@a" in "@a hi @a @a" sits at
        // 9, one space after the second one ends at 7.
        assertEquals(9, third.begin);
    }
}
