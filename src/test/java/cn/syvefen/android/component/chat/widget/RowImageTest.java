/*
 * Shows one received picture message in a RecyclerView through a BaseTypeAdapter whose binder is a
 * RowImage, then reads the layout params of the row's R.id.image view. DataCenter is given a
 * logged-in user first. The message is built from an ImgMsg of 400 x 300 px, and the list is
 * measured and laid out so that the row exists to be inspected. The expected sizes go through the
 * dp helper, so the check holds at any screen density.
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
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A picture in the private chat (RowChatItemFactory's row for message type 2): a 4:3 picture is shown
 * in a 180 x 135 dp box, which keeps its ratio.
 */
@RunWith(RobolectricTestRunner.class)
public class RowImageTest {

    @Test
    public void aFourToThreePictureIsShownIn180By135Dp() {
        Mine me = new Mine();
        // The user logged in through DataCenter is 10001, while the picture comes from 10086, so
        // the row is shown for a message received from another user.
        me.userIdEcpt = DataCenter.genUserIdEcpt("10001");
        me.avatarName = "avatar-1";
        DataCenter.updateWhenUserLogin(me, "token-10001");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImgMsg img = new ImgMsg();
        img.imageUrl = "https://img.example/a.jpg";
        // 400 x 300 is 4:3, the same ratio as 180 x 135 (180 / 135 = 4 / 3), so both expected
        // sides follow from this one ratio.
        img.imageW = 400;
        img.imageH = 300;
        ChatMessage chatMessage = ChatMessage.create("10086");
        chatMessage.setMsgContent(img);
        chatMessage.setMsgType(2);
        ImMessage picture = ImMessage.createChatReceiveMsg(chatMessage, "10086");

        BaseTypeAdapter<ImMessage> adapter = new BaseTypeAdapter<ImMessage>(activity) {
            @Override
            public int getItemType(int position) {
                // There is one type for every position, so the single message in the list is
                // always drawn as type 2.
                return 2;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                return new RowImage(AbsChatDualItem.RECEIVE, activity, null, new ImUserBean("10086"), null);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addSingleData(picture);
        list.measure(0, 0);
        // RecyclerView adds its children only when it is laid out, so without this call
        // getChildAt(0) below would be null. The measure(0, 0) before it passes unspecified specs
        // of size 0.
        list.layout(0, 0, 1080, 1920);

        View image = list.getChildAt(0).findViewById(R.id.image);
        ViewGroup.LayoutParams params = image.getLayoutParams();
        assertEquals(dp(activity, 180), params.width);
        assertEquals(dp(activity, 135), params.height);
    }

    private static int dp(Activity activity, int dp) {
        // applyDimension returns pixels as a float and the cast drops the fraction, e.g. 135 dp at
        // a density of 1.5 gives 202.5, which is read as 202.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
