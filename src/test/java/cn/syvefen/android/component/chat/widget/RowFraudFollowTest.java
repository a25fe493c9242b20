/*
 * Builds a sent type-1 message whose TextMsg carries a second argument of 1, binds it through
 * RowFraudFollow built with two nulls, and lays the list out. The single assert is that a row
 * exists, so creating and binding the warning row with no peer must finish without throwing.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fraud warning row of the private chat (a received text of TextMsg type 1: RowChatItemFactory
 * gives RowFraudFollow with the chat's peer, which may be null).
 */
@RunWith(RobolectricTestRunner.class)
public class RowFraudFollowTest {

    @Test
    public void theChatListShowsTheWarningWhenThePeerIsUnknown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessage chatMessage = ChatMessage.create("10086");
        // The second TextMsg argument, 1, is the type that marks this text as the warning.
        chatMessage.setMsgContent(new TextMsg("加我私聊，带你赚钱", 1));
        chatMessage.setMsgType(1);
        ImMessage warning = ImMessage.createChatSendMsg(chatMessage, "10086");

        BaseTypeAdapter<ImMessage> adapter = new BaseTypeAdapter<ImMessage>(activity) {
            @Override
            public int getItemType(int position) {
                return 1;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                // Both constructor arguments are null, the unknown-peer case; binding has to cope
                // with them.
                return new RowFraudFollow(null, null);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addSingleData(warning);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // A child count of one means creating and binding the row finished; an exception thrown
        // there would already have failed the test during layout.
        assertEquals(1, list.getChildCount());
    }
}
