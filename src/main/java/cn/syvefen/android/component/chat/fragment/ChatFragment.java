/*
 * Hosts a two-page ViewPager, with a single shared MsgFragment on page 0 and a FriendFragment on
 * page 1, under a TabLayout with custom tab views, plus a notification-permission banner. Setup is
 * split in two steps. lazyInitViewsAndEvents binds chatPager and chatTitleBar and resolves
 * msgFragment, and lazyInitData then needs those fields to build the adapter and tabs. Most public
 * methods delegate to msgFragment and fall back to 0, false or nothing while it is null.
 * onCreateView either takes the base lazy path or builds the UI at once inside a FrameLayout, and
 * onResume refreshes the banner every time.
 */
package cn.syvefen.android.component.chat.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.NewLazyFragment;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.ChatMessageProcessManager;
import cn.syvefen.android.component.utils.NotificationsUtils;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ScreenUtils;
import cn.syvefen.lib.executors.LightExecutor;

import com.google.android.material.tabs.TabLayout;
import com.tencent.bugly.crashreport.CrashReport;

import org.greenrobot.eventbus.Subscribe;

@Router(path = "/chat/ChatFragment")
@RegisterEventBus(isRegister = true)
public class ChatFragment extends NewLazyFragment {
    /**
     * Matches the page positions handled in PagerAdapter.getItem: 0 is the message page, 1 the
     * friend page.
     */
    public static final int TAB_MSG = 0;
    public static final int TAB_FRIEND = 1;

    private ViewPager chatPager;
    private TabLayout chatTitleBar;
    private PagerAdapter pagerAdapter;
    private boolean firstResume = true;
    private View statusBarView;
    private ImageView iconChatMore;
    /**
     * The one MsgFragment instance shared by the pager's page 0 and every delegating method below.
     */
    public MsgFragment msgFragment;

    // 检查并更新通知
    private void updateNotify() {
        // Runs on every onResume, so a banner closed with the close button appears again on the
        // next resume if notifications are still disabled. The click listeners are set only when
        // the banner is shown.
        if (NotificationsUtils.isNotificationEnabled(CornerStone.getContext())) {
            vh.getView(R.id.rl_notify_tip).setVisibility(View.GONE);
        } else {
            vh.getView(R.id.rl_notify_tip).setVisibility(View.VISIBLE);
            vh.getView(R.id.iv_open_notify).setOnClickListener(view -> NotifierUtils.goNotificationSetting(getActivity()));
            vh.getView(R.id.close_notify_tip).setOnClickListener(view -> vh.getView(R.id.rl_notify_tip).setVisibility(View.GONE));
        }
    }


    public int getConversationCount() {
        // Returns 0 before lazyInitViewsAndEvents has resolved msgFragment.
        if (msgFragment == null) {
            return 0;
        }
        return msgFragment.getConversationCount();
    }

    public int getConversationsUnreadCount(String userIdEcpt) {
        if (msgFragment == null) {
            return 0;
        }
        return msgFragment.getConversationsUnreadCount(userIdEcpt);
    }

    public MsgFragment getMsgFragment() {
        return msgFragment;
    }

    @Subscribe
    @SuppressLint("AutoDispose")
    public void handleEvent(EventMessage eventMessage) {
        // Single and double clicks on the message tab both scroll the message list to the top
        // unread conversation. Other actions are ignored.
        switch (eventMessage.action) {
            case EventAction.ACTION_MSG_TAB_DOUBLE_CLICK:
            case EventAction.ACTION_MSG_TAB_SINGLE_CLICK:
                if (msgFragment!=null){
                    msgFragment.scrollToUnReadTopConversation();
                }
                break;
        }
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fragment_chat;
    }

    @Override
    protected boolean isLazyLoad() {
        // Lazy loading is turned off only when the activity intent's "isOfflinePush" extra equals
        // "1". A missing extra is null, so the check gives true and the lazy path is used. This
        // needs getActivity() to be non-null when called.
        return !"1".equals(getActivity().getIntent().getStringExtra("isOfflinePush"));
    }

    @Override
    public void lazyInitData() {
        // Skips all pager and tab setup when the fragment is detached or has no fragment manager.
        if (isDetached() || getFragmentManager() == null) {
            return;
        }
        // 1: only the current fragment is resumed
        pagerAdapter = new PagerAdapter(getChildFragmentManager(), 1);
        chatPager.setAdapter(pagerAdapter);
        chatTitleBar.setupWithViewPager(chatPager);
        // Posting defers the custom tab views until after setupWithViewPager has created the tabs.
        // The selected tab gets a 20sp activated title, the others 18sp, and every red dot starts
        // hidden.
        chatTitleBar.post(new Runnable() {
            @Override
            public void run() {
                chatPager.setCurrentItem(0);
                for (int i = 0; i < chatTitleBar.getTabCount(); i++) {
                    TabLayout.Tab tabAt = chatTitleBar.getTabAt(i);
                    if (tabAt != null) {
                        View v = LayoutInflater.from(chatTitleBar.getContext()).inflate(R.layout.c_ct_layout_tab, null);
                        TextView tabTitle = v.findViewById(R.id.tab_title);
                        ImageView redDot = v.findViewById(R.id.red_dot);
                        if (tabAt.isSelected()) {
                            tabTitle.setTextSize(20);
                        } else {
                            tabTitle.setTextSize(18);
                        }
                        tabTitle.setActivated(tabAt.isSelected());
                        redDot.setVisibility(View.GONE);
                        tabTitle.setText(chatPager.getAdapter().getPageTitle(i));
                        tabAt.setCustomView(v);
                    }
                }
            }
        });
        // Keeps the title size and activated state in step with selection: 20sp and activated when
        // selected, 18sp and not activated when unselected.
        chatTitleBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_title);
                if (tabTitle != null) {
                    tabTitle.setTextSize(20);
                    tabTitle.setActivated(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_title);
                if (tabTitle != null) {
                    tabTitle.setTextSize(18);
                    tabTitle.setActivated(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        chatTitleBar.setSelectedTabIndicator(0);
        chatTitleBar.setTabIndicatorFullWidth(false);
    }

    @Override
    public void lazyInitViewsAndEvents(View mRootView) {
        if (isDetached() || getFragmentManager() == null) {
            return;
        }
        ChatMessageProcessManager.processChatMsgReceiveOnColdStartUp();
        statusBarView = vh.getView(R.id.statusBarView);
        // Sizes the spacer view to the status bar height, e.g. 24px of status bar gives a 24px
        // tall spacer, so the content starts below the status bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        int mStatusBarHeight = ScreenUtils.getStatusBarHeight();
        layoutParams.height = mStatusBarHeight;
        statusBarView.setLayoutParams(layoutParams);

        // msgFragment is created here, or taken from the restored child fragments, so getItem(0)
        // and the restored page share this same instance and the public delegating methods can reach it.
        msgFragment = null;
        // msgFragment is reset to null first, so an instance from an earlier view never lingers.
        // If several MsgFragment children exist, the last one in the list wins.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof MsgFragment) {
                msgFragment = (MsgFragment) child;
            }
        }
        if (msgFragment == null) {
            msgFragment = new MsgFragment();
        }

        // These fields are only assigned here, and lazyInitData uses both, so it must run after
        // this method.
        chatPager = (ViewPager) vh.getView(R.id.chatPager);
        chatTitleBar = (TabLayout) vh.getView(R.id.tab_title_bar);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to msgFragment as well, whatever the request code.
        if (msgFragment!=null){
            msgFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 页面被临时覆盖，这个接口在fragment再次露出时调用
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
    }

    /**
     * 刷新未读状态
     */
    public void refreshReadState(boolean needRefresh) {
        if (msgFragment != null) {
            msgFragment.refreshReadState(needRefresh);
        }
    }

    public boolean onBackPressed() {
        // Returns false while msgFragment is null; otherwise it returns whatever
        // msgFragment.onBackPressed decides.
        if (msgFragment == null) {
            return false;
        }
        return msgFragment.onBackPressed();
    }

    /**
     * Position 0 returns the shared msgFragment, creating it if it is still null. Position 1
     * returns a new FriendFragment on each call. getCount is fixed at 2, so the default branch is
     * not reached through the pager. Any position other than 0 is titled "密友".
     */
    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (msgFragment == null) {
                        msgFragment = new MsgFragment();
                    }
                    return msgFragment;
                case 1:
                    return new FriendFragment();
                default:
                    return msgFragment;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "消息" : "密友";
        }
    }

    public void clickToCurrentFragment() {
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the eager path the root is a new FrameLayout, and the inflater and saved state are
        // stored in the base fields before initUI runs. Any Throwable is printed first. When
        // ApiEnv reports super mode it is rethrown on the UI thread; otherwise it is only reported
        // to Bugly. The root view is returned in both cases.
        if (isLazyLoad()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        mRootView = new FrameLayout(getContext());
        mInflater = inflater;
        mSavedInstanceState = savedInstanceState;
        try {
            initUI();
        } catch (Throwable e) {
            e.printStackTrace();
            if (ApiEnv.INSTANCE.isSuper()) {
                // Rethrow on the UI thread so the failure surfaces as a crash
                LightExecutor.ui(() -> {
                    throw sneakyThrow(e);
                });
            } else {
                CrashReport.postCatchedException(e);
            }
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (msgFragment != null) {
            // Marks msgFragment visible on every resume of this fragment.
            msgFragment.setUserVisibleHint(true);
        }
        if (firstResume) {
            firstResume = false;
        }
        updateNotify();
    }

    // Throws any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown unchanged while
        // the compiler infers T as RuntimeException at the call site. The RuntimeException return
        // type lets callers write "throw sneakyThrow(e)", although the method never returns.
        throw (T) thrown;
    }
}
