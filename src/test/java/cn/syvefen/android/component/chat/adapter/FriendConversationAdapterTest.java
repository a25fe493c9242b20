/*
 * Builds a real RecyclerView around a FriendConversationAdapter inside a Robolectric activity,
 * gives it a single ChatNoticeModel whose user id is "-10010", and checks that exactly one row
 * view gets laid out for it.
 */
package cn.syvefen.android.component.chat.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.presenter.FriendListPresenter;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The friends tab's conversation list shows every kind of row it is given. */
@RunWith(RobolectricTestRunner.class)
public class FriendConversationAdapterTest {

    @Test
    public void theOfficialAccountsEntranceRowIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // MMKV is initialized against the activity before the presenter and adapter are created,
        // so key-value storage is ready when they are built.
        MMKV.initialize(activity);
        // A dynamic proxy implements every IListView method by returning null, which gives the
        // presenter a view that ignores all calls; a method with a primitive return type would
        // throw instead, because null cannot be unboxed.
        IListView view = (IListView) Proxy.newProxyInstance(IListView.class.getClassLoader(),
                new Class<?>[]{IListView.class}, (proxy, method, args) -> null);
        // The adapter's last two constructor arguments are passed as null, and this row has to
        // bind without them.
        FriendConversationAdapter adapter = new FriendConversationAdapter(new FriendListPresenter(view), null, null);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Attaching the list to the activity's window lets a layout pass create child views; a
        // detached RecyclerView lays out no children.
        activity.setContentView(list);
        List<ChatNoticeModel> rows = new ArrayList<>();
        // the entrance that folds the official accounts' chats, as RingMPManager adds it
        rows.add(new ChatNoticeModel(new UserConversation(new ImUserBean("-10010"), null), null, 0L));

        adapter.setList(rows);
        // Draining the main looper runs the layout posted after setList, so rows are bound before
        // they are counted.
        shadowOf(Looper.getMainLooper()).idle();

        // getChildCount counts laid-out row views, so 1 means the entrance row was bound and shown
        // rather than filtered out.
        assertEquals(1, list.getChildCount());
    }
}
