package cn.syvefen.android.component.home.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.component.home.databinding.CUsrActUserhomeBinding;
import cn.syvefen.android.component.home.user.fragment.PageOtherUserHomeFragment;
import cn.syvefen.android.component.home.user.fragment.PageUserHomeFragment;
import cn.syvefen.android.component.home.user.popwindow.UserMarkTopTipHomePagePop;
import cn.syvefen.android.component.home.user.view.RingLeftSlideAdapter;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.basic.mvp.IPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Another user's home page. With one user (KEY_USER_ID_ECPT) the page fragment sits in the
 * container; with a list of users (KEY_USER_ID_ECPTS, e.g. from the session list) the pages are
 * in a pager that moves to the next user on a left swipe.
 */
@Router(path = "/account/userHomepage", alias = "/user/userHomeActivity")
public class UserHomeActivity extends BaseActivity<IPresenter> {

    public static final String KEY_USER_ID_ECPT = "KEY_USER_ID_ECPT";
    public static final String KEY_USER_ID_ECPTS = "KEY_USER_ID_ECPTS";
    public static final String KEY_SOURCE = "KEY_SOURCE";
    public static final String KEY_MATCH_FROM = "KEY_MATCH_FROM";
    public static final String KEY_CHAT_SOURCE = "KEY_CHAT_SOURCE";
    public static final String KEY_POST = "KEY_POST";
    public static final String KEY_CHAT_EXPOSURE = "KEY_CHAT_EXPOSURE";
    public static final String KEY_AUTO_DUSTING = "KEY_AUTO_DUSTING";
    public static final String KEY_TARGET_POST_ID_ECPT = "KEY_TARGET_POST_ID_ECPT";
    public static final String KEY_CARD_ID = "KEY_CARD_ID";

    /** Times the pinned-post tip has been shown; the 4th time it offers to publish one. */
    private static final String KEY_MARK_TOP_TIP_COUNT = "c_usr_mark_top_tip_count";
    private static final int MARK_TOP_TIP_MAX = 4;
    /** The left-swipe guide is played once per install. */
    private static final String KEY_LEFT_SLIDE_GUIDE = "c_usr_left_slide_guide_shown";

    private CUsrActUserhomeBinding binding;
    private PageUserHomeFragment singleFragment;
    private RingLeftSlideAdapter slideAdapter;
    private final List<UserHomeParams> paramsList = new ArrayList<>();
    private final Set<String> tippedUsers = new HashSet<>();
    private UserMarkTopTipHomePagePop markTopTipPop;

    /**
     * Opens the home page of a user from a follow list; type is the relation (FOLLOW, FOLLOWS,
     * FOLLOWED, ...), passed on as the source.
     */
    public static void launch(String userIdEcpt, String type) {
        RingRouter.instance().build("/user/userHomeActivity")
                .withString(KEY_USER_ID_ECPT, userIdEcpt)
                .withString(KEY_SOURCE, type)
                .navigate();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        binding = CUsrActUserhomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // The route also takes the id under "userId" (the route table's second String key).
        String userIdEcpt = intent.getStringExtra(KEY_USER_ID_ECPT);
        UserHomeParams params = buildParams(intent, TextUtils.isEmpty(userIdEcpt) ? intent.getStringExtra("userId") : userIdEcpt);
        ArrayList<String> userIds = intent.getStringArrayListExtra(KEY_USER_ID_ECPTS);
        if (userIds == null || userIds.size() <= 1) {
            binding.viewpager.setVisibility(View.GONE);
            binding.cUsrNextView.setVisibility(View.GONE);
            binding.container.setVisibility(View.VISIBLE);
            singleFragment = PageUserHomeFragment.newInstance(params, 0, false, true);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.container.getId(), singleFragment)
                    .commitAllowingStateLoss();
            return;
        }
        // The opened user comes first, then the others of the list in their order.
        paramsList.add(params);
        for (String id : userIds) {
            if (!TextUtils.isEmpty(id) && !id.equals(params.userIdEcpt)) {
                paramsList.add(new UserHomeParams(id, params.source, false));
            }
        }
        binding.container.setVisibility(View.GONE);
        binding.viewpager.setVisibility(View.VISIBLE);
        binding.cUsrNextView.setVisibility(paramsList.size() > 1 ? View.VISIBLE : View.GONE);
        slideAdapter = new RingLeftSlideAdapter(getSupportFragmentManager(), paramsList);
        binding.viewpager.setAdapter(slideAdapter);
        binding.viewpager.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.cUsrNextView.setVisibility(position < paramsList.size() - 1 ? View.VISIBLE : View.GONE);
                dismissMarkTopTip();
            }
        });
    }

    private static UserHomeParams buildParams(Intent intent, String userIdEcpt) {
        Post post = (Post) intent.getSerializableExtra(KEY_POST);
        UserHomeParams params = new UserHomeParams(userIdEcpt, intent.getStringExtra(KEY_SOURCE),
                intent.getStringExtra(KEY_MATCH_FROM), intent.getStringExtra(KEY_CHAT_SOURCE),
                false, null, post == null ? -1 : post.id, post, intent.getBooleanExtra(KEY_AUTO_DUSTING, false));
        params.exposure = intent.getBooleanExtra(KEY_CHAT_EXPOSURE, false);
        params.topPostIdEcpt = intent.getStringExtra(KEY_TARGET_POST_ID_ECPT);
        params.cardId = intent.getStringExtra(KEY_CARD_ID);
        return params;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (singleFragment != null) {
            singleFragment.onNewIntent(intent);
        } else if (slideAdapter != null) {
            PageOtherUserHomeFragment current = slideAdapter.getFragmentByIndex(binding.viewpager.getCurrentItem());
            if (current != null) {
                current.onNewIntent(intent);
            }
        }
    }

    /**
     * Called when the user starts dragging the post list: with a next user to swipe to, the
     * left-swipe guide animation is played, once.
     */
    public void innerPlayAnimation() {
        if (slideAdapter == null || binding.viewpager.getCurrentItem() >= paramsList.size() - 1) {
            return;
        }
        if (RingMMKV.getMmkv().getBoolean(KEY_LEFT_SLIDE_GUIDE, false)) {
            return;
        }
        RingMMKV.getMmkv().putBoolean(KEY_LEFT_SLIDE_GUIDE, true);
        binding.userLeftSlideLottie.setVisibility(View.VISIBLE);
        binding.userLeftSlideLottie.addAnimatorListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                binding.userLeftSlideLottie.setVisibility(View.GONE);
            }
        });
        binding.userLeftSlideLottie.playAnimation();
    }

    /**
     * A pinned post's mark of the page of userIdEcpt is on screen: the pinned-post tip is shown
     * above it, once per user page and at most MARK_TOP_TIP_MAX times in all.
     */
    public void addAnchorView(String userIdEcpt, View anchor) {
        if (anchor == null || isFinishing() || tippedUsers.contains(String.valueOf(userIdEcpt))) {
            return;
        }
        int count = RingMMKV.getMmkv().getInt(KEY_MARK_TOP_TIP_COUNT, 0);
        if (count >= MARK_TOP_TIP_MAX) {
            return;
        }
        tippedUsers.add(String.valueOf(userIdEcpt));
        RingMMKV.getMmkv().putInt(KEY_MARK_TOP_TIP_COUNT, count + 1);
        dismissMarkTopTip();
        final UserMarkTopTipHomePagePop pop = UserMarkTopTipHomePagePop.Companion.newInstance(this, count + 1);
        markTopTipPop = pop;
        anchor.post(() -> {
            if (markTopTipPop == pop && !isFinishing() && anchor.isAttachedToWindow()) {
                pop.showPopupWindow(anchor);
            }
        });
    }

    private void dismissMarkTopTip() {
        if (markTopTipPop != null && markTopTipPop.isShowing()) {
            markTopTipPop.dismiss();
        }
        markTopTipPop = null;
    }

    @Override
    protected void onDestroy() {
        dismissMarkTopTip();
        super.onDestroy();
    }
}
