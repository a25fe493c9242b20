/*
 * Puts a type-31 message whose content was never set into a RowShareTag row with no click
 * listener, taps the row's R.id.container view and checks that no activity was started. The main
 * looper is idled after the tap so that any work the click posts runs before the check.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A shared tag in the private chat (RowChatItemFactory's row for message type 31) whose content
 * was not read: the row is shown empty, and a tap on it opens nothing instead of crashing.
 */
@RunWith(RobolectricTestRunner.class)
public class RowShareTagTest {

    @Test
    public void tappingAShareTagWithoutContentOpensNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessage chatMessage = ChatMessage.create("10086");
        // There is no setMsgContent call here: the message carries only its type, which is the
        // empty case under test.
        chatMessage.setMsgType(31);
        ImMessage tag = ImMessage.createChatSendMsg(chatMessage, "10086");

        BaseTypeAdapter<ImMessage> adapter = new BaseTypeAdapter<ImMessage>(activity) {
            @Override
            public int getItemType(int position) {
                return 31;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                return new RowShareTag(AbsChatDualItem.RECEIVE, new ImUserBean("10086"), null);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addSingleData(tag);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.container).performClick();
        // Runs anything the click posted to the main thread; without it, a start posted for later
        // would be missed by the check below.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns null when no startActivity call was recorded for this
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
