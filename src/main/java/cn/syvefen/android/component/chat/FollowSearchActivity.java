/*
 * Searches run only on the keyboard's search action. The trimmed text is sent as the keyword with
 * cursor "0" and page size 30, and each answer replaces the whole list, so only the first page of
 * matches is shown. Row clicks go through onUserClick, which picks the target from the from extra
 * read at init. Back and the right button both close the page.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.component.chat.databinding.CCtActFollowSearchBinding;
import cn.syvefen.android.component.group.api.GroupChatApiService;
import cn.syvefen.android.user.adapter.UserFollowNewAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ListUtils;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * Searches the users I follow (follow list of type "1" with a search keyword), from the address list
 * and from the report page ("from" = "reportChat"). A row opens the user's home page, or, for the
 * report page, the complaint page of that user as the report page's follow list does.
 */
public class FollowSearchActivity extends BaseActivity {

    private static final int PAGE_SIZE = 30;

    private CCtActFollowSearchBinding binding;
    private UserFollowNewAdapter userAdapter;
    private String from;

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CCtActFollowSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when the extra is absent, and then rows open the home page.
        from = getIntent().getStringExtra("from");
        binding.followList.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserFollowNewAdapter(this);
        userAdapter.setOnItemClick((data, position, type) -> {
            if (type == 0) {
                onUserClick(data);
            }
        });
        binding.followList.setAdapter(userAdapter);
        binding.searchLayout.setSearchBackClickCallBack(this::finish);
        binding.searchLayout.setTvRightClickCallBack(this::finish);
        // If the search field is null, no listener is set and no search can start.
        if (binding.searchLayout.getEtSearch() != null) {
            binding.searchLayout.getEtSearch().setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(v.getText().toString().trim());
                    return true;
                }
                // Other editor actions return false, leaving them to the default handling.
                return false;
            });
        }
    }

    private void search(String keyword) {
        // A keyword that is empty after trimming sends no request and keeps the current results.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        GroupChatApiService.getFollowUserLists("1", "0", PAGE_SIZE, keyword, 1, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onNext(UserFollowBean bean) {
                if (bean == null || ListUtils.isEmpty(bean.getUserList())) {
                    // A null or empty answer clears the list and shows the empty text.
                    userAdapter.updateDataSet(new ArrayList<>());
                    binding.tvSearchEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                binding.tvSearchEmpty.setVisibility(View.GONE);
                userAdapter.updateDataSet(new ArrayList<>(bean.getUserList()));
            }
        });
    }

    private void onUserClick(UserBean bean) {
        // Calling equals on the constant keeps a null from safe from a null dereference and sends
        // it to the home page branch.
        if ("reportChat".equals(from)) {
            // origin "master" plus the chosen user's id, avatar and signature are joined onto the
            // complaints URL by H5Helper.buildUrl.
            Map<String, String> params = new HashMap<>();
            params.put("origin", "master");
            params.put("targetUserIdEcpt", bean.userIdEcpt);
            params.put("avatarName", bean.avatarName);
            params.put("signature", bean.signature);
            params.put("avatarColor", bean.avatarColor);
            // A fixed path with source=707 is appended to Const.BASE_H5_URL.
            String url = Const.BASE_H5_URL + "webview/#/complaints?source=707";
            // The complaint page opens in the H5 activity with isShare set to false.
            RingRouter.instance().route("/H5/H5Activity").withString("url", H5Helper.buildUrl(url, params))
                    .withBoolean("isShare", false).navigate();
        } else {
            // Any other caller opens the user's home page by KEY_USER_ID_ECPT.
            RingRouter.instance().build("/account/userHomepage")
                    .withString("KEY_USER_ID_ECPT", bean.userIdEcpt)
                    .navigate();
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
