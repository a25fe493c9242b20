/*
 * Drives ConversationListPresenter's choice toggling directly through its public conversations
 * list and setCheck, with no UI. The view is a dynamic proxy that answers every call with null, so
 * only the presenter's own bookkeeping is checked: the values of getCheckList and the keys of
 * getCheckUserConversationList must both be the ids of the rows still chosen.
 */
package cn.syvefen.android.component.chat.presenter;

import static org.junit.Assert.assertEquals;

import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.database.ChatSessionDb;
import cn.syvefen.lib.basic.app.TestMartianApp;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Proxy;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Choosing conversations to share into: the chosen rows are kept with their conversations, and
 * unchoosing one row leaves the others chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMartianApp.class)
public class ConversationListPresenterTest {

    /**
     * Each row pairs an ImUserBean built from the id plus a suffix "e" with a Conversation whose
     * id is the plain id; the asserts expect plain ids such as 101, so the chosen maps must be
     * filled from the plain id, not the suffixed one.
     */
    private static UserConversation row(String userId) {
        return new UserConversation(new ImUserBean(userId + "e"), new Conversation(0, userId, new ChatSessionDb()));
    }

    @Test
    public void unchoosingOneRowKeepsTheOtherChosenRowsWithTheirConversations() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        IListView view = (IListView) Proxy.newProxyInstance(IListView.class.getClassLoader(),
                new Class<?>[]{IListView.class}, (proxy, method, args) -> null);
        ConversationListPresenter presenter = new ConversationListPresenter(view);
        presenter.conversations.add(row("101"));
        presenter.conversations.add(row("102"));
        presenter.conversations.add(row("103"));

        // Rows 0, 1 and 2 are chosen, then row 1 is passed again, so setCheck works as a toggle:
        // 101 and 103 stay chosen and 102 drops out of both maps.
        presenter.setCheck(0);
        presenter.setCheck(1);
        presenter.setCheck(2);
        presenter.setCheck(1);

        assertEquals(Set.of("101", "103"), Set.copyOf(presenter.getCheckList().values()));
        assertEquals(Set.of("101", "103"), presenter.getCheckUserConversationList().keySet());
    }
}
