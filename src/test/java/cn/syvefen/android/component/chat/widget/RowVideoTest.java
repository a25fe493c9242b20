/*
 * Binds one type-4 video message, built from a VideoMsg with a 400 x 300 size, into a RowVideo
 * inside a RecyclerView. It then reads the layout params of the R.id.chatting_content_iv preview
 * after layout. The expected width and height are converted from dp by the local helper, so they
 * match at any density.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.VideoMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A video in the private chat (RowChatItemFactory's row for message type 4): a 4:3 video's preview
 * is shown in a 180 x 135 dp box, which keeps its ratio.
 */
@RunWith(RobolectricTestRunner.class)
public class RowVideoTest {

    @Test
    public void aFourToThreeVideoIsPreviewedIn180By135Dp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatMessage chatMessage = ChatMessage.create("10086");
        // 400 x 300 is 4:3, which matches 180 x 135 dp because 180 / 135 = 4 / 3.
        chatMessage.setMsgContent(new VideoMsg("https://video.example/a.mp4", null, 400, 300));
        chatMessage.setMsgType(4);
        ImMessage video = ImMessage.createChatSendMsg(chatMessage, "10086");

        BaseTypeAdapter<ImMessage> adapter = new BaseTypeAdapter<ImMessage>(activity) {
            @Override
            public int getItemType(int position) {
                // One item type serves all positions, since the list holds only this message.
                return 4;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                return new RowVideo(AbsChatDualItem.RECEIVE, null, null, new ImUserBean("10086"));
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addSingleData(video);
        list.measure(0, 0);
        // Children are added during layout, so the row can be found by getChildAt(0) only after
        // this call.
        list.layout(0, 0, 1080, 1920);

        View preview = list.getChildAt(0).findViewById(R.id.chatting_content_iv);
        ViewGroup.LayoutParams params = preview.getLayoutParams();
        assertEquals(dp(activity, 180), params.width);
        assertEquals(dp(activity, 135), params.height);
    }

    private static int dp(Activity activity, int dp) {
        // Truncates the float pixel value, e.g. 180 dp at a density of 2.625 is 472.5 px, which is
        // read as 472.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
