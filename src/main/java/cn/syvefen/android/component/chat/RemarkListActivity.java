/*
 * Lists, page by page, the users that the current user has given a remark, using the follow-list
 * row adapter wrapped in NBLoadMoreAdapter. init builds the list and starts the first loadData;
 * later pages come from the load-more listener or from a tap on the footer. pageCursor is the only
 * paging state: it starts empty, and each non-empty response replaces it with the server's next
 * cursor. Whether the cursor is empty also decides if an empty answer shows the empty view.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.chat.api.FollowService;
import cn.syvefen.android.component.chat.databinding.CCtActRemarkListBinding;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.adapter.UserFollowNewAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * The users I gave a remark to (address list's "备注" tab): pages of "user/remarks/getList" in the
 * follow-list rows; a row opens the user's home page.
 */
@Router(path = "/user/RemarkListActivity")
public class RemarkListActivity extends BaseActivity {

    private static final int PAGE_SIZE = 20;

    private CCtActRemarkListBinding binding;
    private UserFollowNewAdapter userAdapter;
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> nbLoadMoreAdapter;
    /** An empty cursor asks for the first page. */
    private String pageCursor = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActRemarkListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.fansBack.setOnClickListener(v -> finish());
        binding.list.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserFollowNewAdapter(this);
        // The wrapper adds the footer row and calls loadData through the listener set on the next
        // line.
        nbLoadMoreAdapter = new NBLoadMoreAdapter<>(userAdapter);
        nbLoadMoreAdapter.setOnLoadMoreListener(this::loadData);
        // Footer taps: status 1, which onError sets, retries with the same cursor; status 3, which
        // an empty answer sets, is only set again, so the tap loads nothing.
        nbLoadMoreAdapter.setOnLoadMoreViewClickListener((v, status) -> {
            if (status == 1) {
                loadData();
            } else if (status == 3) {
                nbLoadMoreAdapter.setStatus(3);
            }
        });
        // Only clicks of type 0 navigate; they pass the row's userIdEcpt under the key
        // "KEY_USER_ID_ECPT".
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
        // Worked out before the request and captured, so the callback judges by the cursor that
        // was sent. A null or empty cursor both count as the first page.
        final boolean firstPage = pageCursor == null || pageCursor.isEmpty();
        ApiConstants.USER.toSubscribe(FollowService.getRemarkListInfo(pageCursor, PAGE_SIZE),
                new SimpleHttpCallback<UserFollowBean>() {
                    @Override
                    public void onError(int code, String message) {
                        // The cursor is left unchanged on error, so a retry asks for the same page
                        // again.
                        nbLoadMoreAdapter.setStatus(1);
                    }

                    @Override
                    public void onNext(UserFollowBean bean) {
                        // A null bean or an empty user list ends paging. The empty view appears
                        // only for the first page; on a later page the rows already shown stay and
                        // the view is hidden.
                        if (bean == null || ListUtils.isEmpty(bean.getUserList())) {
                            nbLoadMoreAdapter.setStatus(3);
                            binding.llEmpty.setVisibility(firstPage ? View.VISIBLE : View.GONE);
                            return;
                        }
                        binding.llEmpty.setVisibility(View.GONE);
                        nbLoadMoreAdapter.setStatus(2);
                        // Appends a copy of the page's list after the rows already shown.
                        userAdapter.addDataList(new ArrayList<>(bean.getUserList()));
                        // The server's cursor becomes the next request's cursor. If it is null or
                        // empty, the next loadData counts as a first page again.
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
