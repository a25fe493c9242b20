/*
 * Binds one JSON post message of type 35 into a RowPost inside a RecyclerView, with a listener
 * built by java.lang.reflect.Proxy that counts calls to onBubbleClick. After the list is measured
 * and laid out, the row must exist and the count must still be 0, so binding the row must not call
 * the bubble-click callback.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A shared post in the private chat: showing it in the list is no tap on its bubble.
 */
@RunWith(RobolectricTestRunner.class)
public class RowPostTest {

    @Test
    public void showingAPostRunsNoBubbleClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // This is a one-element array because the lambda below may capture only effectively final
        // locals, but it can still change the array's contents.
        int[] bubbleClicks = {0};
        AbsChatDualItem.OnRowChatItemClickListener listener = (AbsChatDualItem.OnRowChatItemClickListener) Proxy.newProxyInstance(
                RowPostTest.class.getClassLoader(), new Class<?>[]{AbsChatDualItem.OnRowChatItemClickListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onBubbleClick")) bubbleClicks[0]++;
                    // Boolean methods answer false and all others answer null. This only works
                    // while the interface's other methods return void or an object, since a null
                    // returned for another primitive type would fail when it is unboxed.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        ChatMessage chatMessage = ChatMessage.create("10086");
        chatMessage.setMsgContent(new JsonMsg("post", "{\"id\":7,\"content\":\"今天天气很好\"}"));
        chatMessage.setMsgType(35);
        ImMessage post = ImMessage.createChatSendMsg(chatMessage, "10086");

        BaseTypeAdapter<ImMessage> adapter = new BaseTypeAdapter<ImMessage>(activity) {
            @Override
            public int getItemType(int position) {
                return 35;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                return new RowPost(AbsChatDualItem.RECEIVE, new ImUserBean("10086"), listener);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addSingleData(post);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // This is checked first so that a click count of 0 cannot come from a row that was never
        // bound.
        assertEquals(1, list.getChildCount());
        assertEquals(0, bubbleClicks[0]);
    }
}
