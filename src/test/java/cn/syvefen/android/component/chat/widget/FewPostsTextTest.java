/*
 * Hosts FewPostsText in a one-type BaseTypeAdapter, binds a type-36 message with text, then swaps
 * the data for one with empty text and lays the list out again. Since the row count and view type
 * stay the same, the RecyclerView binds the new message into the existing row, so the check is
 * that each bind writes the text, an empty one included, instead of leaving the old value.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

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
 * The guide text row of the private chat (chat type 36, RowChatItemFactory gives FewPostsText).
 */
@RunWith(RobolectricTestRunner.class)
public class FewPostsTextTest {

    /**
     * Builds a sent chat message of type 36 whose content is a TextMsg; the same conversation id
     * 10086 goes into both the ChatMessage and the ImMessage.
     */
    private static ImMessage guide(String text) {
        ChatMessage chatMessage = ChatMessage.create("10086");
        chatMessage.setMsgContent(new TextMsg(text));
        chatMessage.setMsgType(36);
        return ImMessage.createChatSendMsg(chatMessage, "10086");
    }

    @Test
    public void aRowReusedForAGuideWithNoTextShowsNoOldText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseTypeAdapter<ImMessage> adapter = new BaseTypeAdapter<ImMessage>(activity) {
            @Override
            public int getItemType(int position) {
                return 36;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                return new FewPostsText();
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addSingleData(guide("去发一条瞬间吧"));
        // Measuring and laying out by hand makes the RecyclerView create and bind its row now,
        // without waiting on the main looper.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView text = list.getChildAt(0).findViewById(R.id.text);
        assertEquals("去发一条瞬间吧", text.getText().toString());

        // The list now holds a guide with an empty text; the same row view is bound to it.
        adapter.updateDataSet(Collections.singletonList(guide("")));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // One child confirms the list still shows a single row, so the text read next comes from
        // the rebound view.
        assertEquals(1, list.getChildCount());
        text = list.getChildAt(0).findViewById(R.id.text);
        assertEquals("", text.getText().toString());
    }
}
