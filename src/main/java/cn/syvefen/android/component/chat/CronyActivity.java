/*
 * Pages the close-friend list with a cursor kept in pageCursor. loadData sends the cursor, and
 * each non-empty page replaces it with the one the server returned, where "-1" ends paging.
 * NBLoadMoreAdapter wraps the user adapter and calls loadData as its load-more listener. The
 * status is set here: 1 after an error, 2 when more may follow, and 3 at the end.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.chat.databinding.CCtActCronyBinding;
import cn.syvefen.android.component.group.api.GroupChatApiService;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.adapter.UserFollowNewAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * My close friends (address list's "密友" tab): pages of the follow list of type "2", as the
 * intimate-friend picker asks for it (cursor "0" first, "-1" at the end); a row opens the user's
 * home page.
 */
@Router(path = "/user/CronyActivity")
public class CronyActivity extends BaseActivity {

    /**
     * Rows asked for in each request.
     */
    private static final int PAGE_SIZE = 30;

    private CCtActCronyBinding binding;
    private UserFollowNewAdapter userAdapter;
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> nbLoadMoreAdapter;
    /**
     * "0" marks the first page; it also decides whether an empty answer shows the empty view.
     */
    private String pageCursor = "0";

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActCronyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.fansBack.setOnClickListener(v -> finish());
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserFollowNewAdapter(this);
        nbLoadMoreAdapter = new NBLoadMoreAdapter<>(userAdapter);
        nbLoadMoreAdapter.setOnLoadMoreListener(this::loadData);
        // Tapping the load-more row after an error (status 1) sets status 2 and retries; at the
        // end (status 3) it stays at 3.
        nbLoadMoreAdapter.setOnLoadMoreViewClickListener((v, status) -> {
            if (status == 1) {
                nbLoadMoreAdapter.setStatus(2);
                loadData();
            } else if (status == 3) {
                nbLoadMoreAdapter.setStatus(3);
            }
        });
        // Only click type 0 opens the home page; other click types are ignored.
        userAdapter.setOnItemClick((data, position, type) -> {
            if (type == 0) {
                RingRouter.instance().build("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", data.userIdEcpt)
                        .navigate();
            }
        });
        binding.list.setAdapter(nbLoadMoreAdapter);
        loadData();
    }

    private void loadData() {
        // Once the cursor is "-1", no request is sent and the end state is shown again.
        if ("-1".equals(pageCursor)) {
            nbLoadMoreAdapter.setStatus(3);
            return;
        }
        // The keyword is empty, so the whole list of type "2" is paged.
        GroupChatApiService.getFollowUserLists("2", pageCursor, PAGE_SIZE, "", 1, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onError(int code, String message) {
                nbLoadMoreAdapter.setStatus(1);
            }

            @Override
            public void onNext(UserFollowBean bean) {
                if (bean == null || ListUtils.isEmpty(bean.getUserList())) {
                    // An empty first page shows the empty view; an empty later page only ends the
                    // list.
                    if ("0".equals(pageCursor)) binding.llEmpty.setVisibility(View.VISIBLE);
                    nbLoadMoreAdapter.setStatus(3);
                    return;
                }
                binding.llEmpty.setVisibility(View.GONE);
                // Rows are appended, not replaced, as a new list copied from the response.
                userAdapter.addDataList(new ArrayList<>(bean.getUserList()));
                // The status is chosen from the new cursor before it is stored; if page two
                // returns "-1", the status becomes 3 and the next loadData returns at once.
                nbLoadMoreAdapter.setStatus("-1".equals(bean.getPageCursor()) ? 3 : 2);
                pageCursor = bean.getPageCursor();
            }
        });
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
