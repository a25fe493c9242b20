/*
 * Sets a signed-in user in DataCenter, builds a group message of type 10 carrying a recall
 * GroupMsg, and binds it through GroupPromptText in a one-row RecyclerView. Three names are in
 * play: the signature in the recall's userInfoMap, the friend's alias handed to the binder, and
 * sender 20003, who is neither the current user 20001 nor the friend 20002. The expected notice
 * uses the signature, so neither the alias nor the current user's side may be picked.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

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
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * The notice of a message recalled in a group names the member who recalled it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class GroupPromptTextTest {

    @After
    public void signOut() {
        // DataCenter.user is static, so it is cleared after each test to keep this signed-in user
        // from carrying into other tests.
        ReflectionHelpers.setStaticField(DataCenter.class, "user", null);
    }

    @Test
    public void aRecallByAnotherMemberNamesThatMember() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Mine me = new Mine();
        // The current user's id is stored through genUserIdEcpt, the same form used for the
        // friend's bean below.
        me.userIdEcpt = DataCenter.genUserIdEcpt("20001");
        ReflectionHelpers.setStaticField(DataCenter.class, "user", me);
        ImUserBean friend = new ImUserBean(DataCenter.genUserIdEcpt("20002"));
        friend.alias = "小东";
        GroupMsg recall = new GroupMsg();
        recall.type = GroupMsg.TYPE_RECALL;
        // The expected text begins with 小西, this value stored under "signature".
        recall.userInfoMap.put("signature", "小西");
        ImMessage message = new ImMessage();
        message.msgType = 10;
        message.from = "20003";
        message.groupMessage = recall;

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseTypeAdapter<ImMessage> adapter = new BaseTypeAdapter<ImMessage>(activity) {
            @Override
            public int getItemType(int position) {
                return 1008;
            }

            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int position) {
                // The click handler does nothing; the friend passed here carries alias 小东, which
                // must not appear in the notice.
                return new GroupPromptText((v, m) -> { }, friend);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addSingleData(message);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        TextView text = list.getChildAt(0).findViewById(R.id.text);
        assertEquals("小西撤回了一条消息", text.getText().toString());
    }
}
