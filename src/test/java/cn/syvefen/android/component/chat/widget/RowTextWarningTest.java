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
import cn.syvefen.imlib.msg.chat.JsonMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A warning in the private chat (the row that a warning word in a received text or a text sent on
 * past the sensitive-word prompt adds, MessageSender.sendTextWarn): the chat list shows its text.
 */
@RunWith(RobolectricTestRunner.class)
public class RowTextWarningTest {

    @Test
    public void theChatListShowsTheWarningText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The message as MessageSender.sendTextWarn builds it.
        ChatMessage chatMessage = ChatMessage.create("10086");
        chatMessage.setMsgContent(new JsonMsg("text_warning", "谨防诈骗，请勿轻信", "[提示]"));
        chatMessage.setMsgType(35);
        ImMessage warning = ImMessage.createChatSendMsg(chatMessage, "10086");

        // The chat page's list: a type adapter asking RowChatItemFactory for the row, which is
        // RowTextWarning for a "text_warning" JSON message.
        BaseTypeAdapter<ImMessage> adapter = new BaseTypeAdapter<ImMessage>(activity) {
            @Override
            public int getItemType(int position) {
                return 35;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                return new RowTextWarning();
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addSingleData(warning);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getChildCount());
        TextView text = list.getChildAt(0).findViewById(R.id.text);
        assertEquals("谨防诈骗，请勿轻信", text.getText().toString());
    }
}
