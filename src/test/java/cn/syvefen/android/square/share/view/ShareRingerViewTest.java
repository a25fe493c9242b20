/*
 * Checks how the share sheet's recent-chat strip sizes its adapter for a longer list of chats, and
 * that binding does not alter the caller's list.
 */
package cn.syvefen.android.square.share.view;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.square.bean.IUserConversation;
import cn.syvefen.imlib.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share sheet's strip of recent chats. */
@RunWith(RobolectricTestRunner.class)
public class ShareRingerViewTest {

    @Test
    public void twelveRecentChatsShowEightAndMoreAndTheChatListKeepsItsTwelve() {
        List<IUserConversation> chats = new ArrayList<>();
        // Twelve chats with empty user beans and no conversation; the strip's item count does not
        // depend on their contents.
        for (int i = 0; i < 12; i++) {
            chats.add(new IUserConversation(new ImUserBean(), (Conversation) null));
        }
        ShareRingerView strip = new ShareRingerView(Robolectric.buildActivity(FragmentActivity.class).setup().get());

        // The share sheet is opened twice; meanwhile the message tab's list changes.
        strip.bindData(chats);
        strip.bindData(chats);
        chats.remove(11);

        // The caller's list drops only the one removed entry, so binding did not trim it to eight.
        assertEquals(11, chats.size());
        // Nine items are eight chats plus one "more" item; binding twice did not double them, and
        // removing from the caller's list afterwards leaves the count unchanged.
        assertEquals(9, strip.getAdapter().getItemCount());
    }
}
