/*
 * Shows two web pages in a two-tab pager and sends the toolbar share button and the back key to
 * whichever page is visible. bindEvent builds the pager through initViewPager, links the TabLayout
 * to it and restyles each tab; tab listeners then keep the bold text, selected color and underline
 * on the selected tab. The adapter and the page-change listener share the measureFragment,
 * myAttributeFragment and currentFragment fields. The adapter fills them as pages are created or
 * restored, and the listener switches currentFragment on each page change.
 */
package cn.syvefen.android.h5.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.android.square.api.tag.bean.ShareInfo;
import cn.syvefen.lib.basic.mvp.IPresenter;

import com.google.android.material.tabs.TabLayout;
import com.syvefen.android.share.utils.ShareUtil;

import java.util.Map;
import logging.Logger2;


@Router(path = "/measure/MyAttributeActivity")
public class MyAttributeActivity extends BasePlatformActivity {

    TabLayout tabLayout;
    NoScrollViewPager pagerH5;
    public RelativeLayout rlTitle;
    H5Adapter adapter;
    public H5Fragment measureFragment;
    public H5Fragment myAttributeFragment;
    /**
     * The page that back presses and the share button are sent to; it is null until the adapter
     * creates or restores the first page, so both callers check it.
     */
    private H5Fragment currentFragment;
    public static Map<String, Object> shareContent;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_h5_act_my_attribute);
        setSwipeBackEnable(true);
    }

    @Override
    protected void bindEvent() {
        tabLayout = findViewById(R.id.tab_layout);
        pagerH5 = findViewById(R.id.pager_h5);
        rlTitle = (RelativeLayout) vh.getView(R.id.rl_title);


        $clicks(R.id.h5_title_back, v -> {
            finish();
        });

        // The adapter must be set before setupWithViewPager, which builds one tab per adapter
        // page; the custom tab views are applied afterwards because that call is what creates the
        // tabs.
        initViewPager();
        tabLayout.setupWithViewPager(pagerH5);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < adapter.getCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.c_h5_view_tab_textview);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
            // Page 0 is shown first, so only its tab starts bold, in the selected color and with
            // its underline visible; the listener below takes over from there.
            if (i == 0) {
                tv.getPaint().setFakeBoldText(true);
                tv.setTextColor(getResources().getColor(R.color.square_tab_text));
            }

            tv.setText(adapter.getPageTitle(tab.getPosition()));
            View view = tab.getCustomView().findViewById(R.id.viewLine);
            view.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        // Tab选择监听
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            // Mirrors the initial styling: the selected tab gets bold text, the selected color and
            // a visible underline, and onTabUnselected undoes all three, so the styling follows
            // the selection.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
                tv.setSelected(true);
                tv.getPaint().setFakeBoldText(true);
                tv.setText(adapter.getPageTitle(tab.getPosition()));
                tv.setTextColor(getResources().getColor(R.color.square_tab_text));
                tab.getCustomView().findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
                tv.setSelected(false);
                tv.getPaint().setFakeBoldText(false);
                tv.setText(adapter.getPageTitle(tab.getPosition()));
                tv.setTextColor(getResources().getColor(R.color.color_s_02));
                View view = tab.getCustomView().findViewById(R.id.viewLine);
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        vh.getView(R.id.toolbar_share).setOnClickListener(view -> {
            // Clicks made before any page exists are ignored.
            if (currentFragment == null) {
                return;
            }
            currentFragment.getWebView().dispatch("action_page_navigationRightClick", "右侧点击测试", data -> {
            });

        });

    }

    private void shareContent() {
        try {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setShareUrl((String) shareContent.get("link"));
            shareInfo.setShareImgUrl((String) shareContent.get("imgUrl"));
            shareInfo.setShareTitle((String) shareContent.get("title"));
            shareInfo.setShareContent((String) shareContent.get("desc"));
            ShareUtil shareUtil = new ShareUtil(this);
            shareUtil.shareToChannels(shareInfo, (String) shareContent.get("channels"));
        } catch (Exception ignored) {

        }
    }

    void initViewPager() {
        adapter = new H5Adapter(getSupportFragmentManager());
        pagerH5.setAdapter(adapter);
        pagerH5.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // With two pages, index 0 maps to the first page and any other index to the
                // second; swiping from 0 to 1 points currentFragment at myAttributeFragment.
                if (i == 0) {
                    currentFragment = measureFragment;
                } else {
                    currentFragment = myAttributeFragment;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * 返回键先交给当前fragment回退，fragment未处理时走默认逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentFragment != null && currentFragment.goBack()) {
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Changes only the visibility of the share button; its click handler stays attached.
     */
    public void showShare(boolean show) {
        vh.setVisible(R.id.toolbar_share, show);
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only
     * when a page has no fragment yet, while instantiateItem runs on every attach and keeps the
     * fields current.
     */
    class H5Adapter extends FragmentPagerAdapter {
        H5Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Logger2.d("getItem() called with: position = [" + position + "]");
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // Each new fragment is also stored in its field so the page listener can later
                    // switch currentFragment to it.
                    fragment = measureFragment = H5Fragment.newInstance(Const.H5URL.INTEREST);
                    break;
                case 1:
                    fragment = myAttributeFragment = H5Fragment.newInstance(Const.H5URL.MY_ATTRIBUTE);
                    break;
            }
            // Before any page change is reported the first page is treated as current, because
            // ViewPager does not call onPageSelected for the initial page.
            if (currentFragment == null) {
                currentFragment = measureFragment;
            }
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored pages skip getItem, so the references are taken from here as well.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                measureFragment = (H5Fragment) fragment;
            } else if (position == 1) {
                myAttributeFragment = (H5Fragment) fragment;
            }
            // Only the page at the pager's current index becomes current, so a restore while page
            // 1 is showing points back presses at the second page rather than the first.
            if (position == pagerH5.getCurrentItem()) {
                currentFragment = (H5Fragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two cases in getItem and the two titles below.
            return 2;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int pos) {
            // Position 0 gets the first title and every other position the second.
            if (pos == 0) {
                return "测一测";
            }
            return "我的属性";
        }
    }

}
