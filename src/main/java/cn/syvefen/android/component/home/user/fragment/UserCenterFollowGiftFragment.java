/*
 * Shows a user's received gifts under two tabs, this month and history, each backed by a child
 * UserCenterFollowFragment placed in R.id.container. onAttach copies the arguments into fields,
 * initViewsAndEvents picks the tab colors, finds the tab views and sets up the month child, and
 * initData wires the tab clicks. A click restyles both tabs and swaps children by hiding the
 * current one and showing or adding the target. mSelectPage and currentFragment together track
 * which tab and child are active.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.component.home.R;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.SPUtils;

import org.jetbrains.annotations.NotNull;

public class UserCenterFollowGiftFragment extends BaseFragment<MartianPresenter> {

    //是否是我自己的界面
    private boolean mIsMe;
    private String mUserIdEcpt;
    private String mAvatarName;
    private String mAvatarColor;
    private int mEmptyType;
    //0为这月收到的礼物 1为历史礼物
    private int mSelectPage = 0;
    private TextView tvMouthGift;
    private TextView tvAllGift;
    private UserCenterFollowFragment mouthGiftFragment;
    private UserCenterFollowFragment allGiftFragment;
    private UserCenterFollowFragment currentFragment;
    private int selectedTextColor;
    private int unselectedTextColor;

    /**
     * Creates the month child only if the child manager has none under the tag "mouthGift", and
     * makes it the current one.
     */
    private void initContainer(){
        // Looks children up by tag first, so a child the manager already holds is reused instead
        // of being added a second time.
        mouthGiftFragment = (UserCenterFollowFragment) getChildFragmentManager().findFragmentByTag("mouthGift");
        allGiftFragment = (UserCenterFollowFragment) getChildFragmentManager().findFragmentByTag("allGift");
        if(mouthGiftFragment == null){
            // Type 2 is used on the user's own page and 6 otherwise; it is passed with "1" to
            // newInstanceGift.
            int type = mIsMe?2:6;
            mouthGiftFragment = UserCenterFollowFragment.newInstanceGift("1",mUserIdEcpt, mEmptyType,mAvatarName,mAvatarColor,type,mIsMe);
            getChildFragmentManager().beginTransaction().add(R.id.container,mouthGiftFragment,"mouthGift").commit();
        }

        currentFragment = mouthGiftFragment;
    }

    /**
     * Stores only the id and empty type, so onAttach leaves the avatar fields null and falls back
     * to isMe = true.
     */
    public static UserCenterFollowGiftFragment newInstance(String userIdEcpt, int emptyType) {
        UserCenterFollowGiftFragment fragment = new UserCenterFollowGiftFragment();
        Bundle args = new Bundle();
        args.putString("userIdEcpt",userIdEcpt);
        args.putInt("emptyType",emptyType);
        fragment.setArguments(args);
        return fragment;
    }
    public static UserCenterFollowGiftFragment newInstance(String userIdEcpt, int emptyType,String avatarName,String avatarColor,boolean isMe) {
        UserCenterFollowGiftFragment fragment = new UserCenterFollowGiftFragment();
        Bundle args = new Bundle();
        args.putString("userIdEcpt",userIdEcpt);
        args.putInt("emptyType",emptyType);
        args.putString("avatarName",avatarName);
        args.putString("avatarColor",avatarColor);
        args.putBoolean("isMe",isMe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_fragment_usercenter_follow_gift;
    }

    @Override
    protected MartianPresenter createPresenter() {
        // Runs with no presenter.
        return null;
    }

    @Override
    protected void initData() {
        tvMouthGift.setOnClickListener(view -> {
            // Acts only when the history tab is selected, so tapping the already active month tab
            // does nothing.
            if(mSelectPage==1){
                mSelectPage = 0;
                tvMouthGift.setBackgroundResource(R.drawable.bg_s00_coner_16);
                tvMouthGift.setTextColor(selectedTextColor);
                tvMouthGift.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvAllGift.setBackgroundResource(0);
                tvAllGift.setTextColor(unselectedTextColor);
                tvAllGift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                switchFragment(mouthGiftFragment);
            }

        });
        tvAllGift.setOnClickListener(view -> {
            if(mSelectPage==0){
                mSelectPage = 1;
                tvMouthGift.setBackgroundResource(0);
                tvMouthGift.setTextColor(unselectedTextColor);
                tvMouthGift.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvAllGift.setBackgroundResource(R.drawable.bg_s00_coner_16);
                tvAllGift.setTextColor(selectedTextColor);
                tvAllGift.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The history child is built lazily on the first tap; switchFragment then adds it
                // under the tag "allGift".
                if(allGiftFragment==null){
                    // Type 3 is used on the user's own page and 7 otherwise, paired with "2".
                    int type = mIsMe?3:7;
                    allGiftFragment = UserCenterFollowFragment.newInstanceGift("2",mUserIdEcpt, mEmptyType,mAvatarName,mAvatarColor,type,mIsMe);
                }
                switchFragment(allGiftFragment);
            }
        });
    }

    @Override
    protected void initViewsAndEvents(View root) {
        // In night mode both colors are 0xff686881, so only the background and bold weight mark
        // the selected tab.
        selectedTextColor = SPUtils.getBoolean(R.string.sp_night_mode) ? 0xff686881 : 0xff282828;
        unselectedTextColor = SPUtils.getBoolean(R.string.sp_night_mode) ? 0xff686881 : 0xffBABABA;
        tvMouthGift = root.findViewById(R.id.this_mouth_gift);
        tvAllGift = root.findViewById(R.id.history_gift);
        initContainer();
    }

    /**
     * Hides currentFragment and either adds the target under its tag, if it is not yet added, or
     * shows it, all in one transaction.
     */
    private void switchFragment(final UserCenterFollowFragment to) {

        final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

        if (!to.isAdded()) {
            // The tag is chosen by comparing against mouthGiftFragment, so later tag lookups in
            // initContainer find each child.
            fragmentTransaction.hide(currentFragment).add(R.id.container, to, to == mouthGiftFragment ? "mouthGift" : "allGift").commit();

        } else {
            fragmentTransaction.hide(currentFragment).show(to).commit();
        }
        // Updated right after the commit so the next switch hides the child now on screen.
        currentFragment = to;

    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Without arguments every field keeps its default: null strings, 0 for the empty type and
        // false for isMe.
        if (getArguments() != null) {
            mUserIdEcpt=getArguments().getString("userIdEcpt");
            // When a key is absent, emptyType falls back to 1 and isMe falls back to true.
            mEmptyType = getArguments().getInt("emptyType",1);
            mAvatarName = getArguments().getString("avatarName");
            mAvatarColor = getArguments().getString("avatarColor");
            mIsMe = getArguments().getBoolean("isMe",true);
        }

    }
}
