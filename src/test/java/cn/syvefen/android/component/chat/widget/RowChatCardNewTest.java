/*
 * Binds RowChatCardNew twice into the same RecyclerView row: first a card whose JSON has a
 * signature and one authTags entry, then one with only a signature. The nickname line holds the
 * nickname plus one chip per tag, so its child count falls from 2 to 1 only if binding removes the
 * chips added for the previous card.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user card of the private chat (chat type 27, RowChatItemFactory gives RowChatCardNew).
 */
@RunWith(RobolectricTestRunner.class)
public class RowChatCardNewTest {

    /**
     * The card's JSON travels as the text of a TextMsg inside a type-27 sent message.
     */
    private static ImMessage card(String json) {
        ChatMessage chatMessage = ChatMessage.create("10086");
        chatMessage.setMsgContent(new TextMsg(json));
        chatMessage.setMsgType(27);
        return ImMessage.createChatSendMsg(chatMessage, "10086");
    }

    @Test
    public void aRowReusedForACardWithoutTagsShowsNoOldTags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseTypeAdapter<ImMessage> adapter = new BaseTypeAdapter<ImMessage>(activity) {
            @Override
            public int getItemType(int position) {
                return 27;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                return new RowChatCardNew(null);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // The single authTags entry yields the one chip counted below.
        adapter.addSingleData(card("{\"targetSignature\":\"小明\",\"authTags\":[{\"text\":\"真人认证\",\"shadowColor\":\"FF7A00\"}]}"));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        LinearLayout nicknameLine = list.getChildAt(0).findViewById(R.id.ll_nickname_line);
        // The nickname and one tag chip.
        assertEquals(2, nicknameLine.getChildCount());

        // The list now holds a card of a user without tags; the same row view is bound to it.
        adapter.updateDataSet(Collections.singletonList(card("{\"targetSignature\":\"小红\"}")));
        // Measuring and laying out again binds the new card into the existing row, the reuse case
        // under test.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getChildCount());
        nicknameLine = list.getChildAt(0).findViewById(R.id.ll_nickname_line);
        // Only the nickname remains, so the earlier tag chip was removed rather than left over
        // from the first bind.
        assertEquals(1, nicknameLine.getChildCount());
    }
}
