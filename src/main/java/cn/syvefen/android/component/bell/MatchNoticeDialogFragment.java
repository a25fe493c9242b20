/*
 * Shows a bottom sliding dialog for a match notice, with the other user's avatar and name and two
 * buttons: one follows or unfollows that user, the other switches a daily push setting.
 * newInstance stores the Notice in the arguments under "key"; initViews reads it back, binds the
 * views and calls initListener. initListener wires both buttons and starts two requests whose
 * answers set the starting state of each button. Each button keeps its current state as a Boolean
 * view tag, and a click disables the button until its request answers.
 */
package cn.syvefen.android.component.bell;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.api.RoomApiService;
import cn.syvefen.android.chatroom.bean.RoomDismissFollow;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class MatchNoticeDialogFragment extends BottomTouchSlideDialogFragment {
    /**
     * Bound in initViews; they stay null when the arguments or the Notice are missing, and in that
     * case initListener is not called from initViews.
     */
    private TextView followView,remindView;
    private TextView tvName;
    private RingAvatarView avatarView;

    /**
     * The Notice travels as a Serializable under "key", the same key initViews reads back.
     */
    public static MatchNoticeDialogFragment newInstance(Notice notice) {
        final Bundle args = new Bundle();
        args.putSerializable("key", notice);
        final MatchNoticeDialogFragment fragment = new MatchNoticeDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hook called with 0 after a follow or unfollow succeeds and with 1 after the push switch
     * succeeds; it does nothing here and is protected, so a subclass can override it.
     */
    protected void notifyClick(int i) {
        //nothing
    }

    /**
     * true gives the bg_color_01 background with color_s_00 text, false gives bg_color_14 with
     * color_s_15. Callers pass false once the action is done (followed, push on) and true when the
     * button offers the action. Returns without styling when the fragment has no context, as when
     * a network answer arrives after the dialog is detached.
     */
    private void setButtonStatusStyle(boolean isFollow, TextView view) {
        if (getContext() == null) {
            return;
        }
        if (isFollow) {
            view.setBackgroundResource(R.drawable.bg_color_01_corner_20);
            view.setTextColor(ContextCompat.getColor(getContext(),R.color.color_s_00 ));
        } else {
            view.setBackgroundResource(R.drawable.bg_color_14_corner_20);
            view.setTextColor(ContextCompat.getColor(getContext(),R.color.color_s_15 ));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_bl_layout_notice_more_match_card;
    }

    /**
     * Registers both click handlers before the status requests, so a tap can arrive while a tag is
     * still null; both handlers treat null like false.
     */
    public void initListener(String userId) {
        followView.setOnClickListener(v -> {
            //关注
            v.setEnabled(false);
            // The tag is null until getFollowedStatus answers, and null takes the follow branch,
            // so an early tap sends followUser.
            if (!Boolean.TRUE.equals(v.getTag())) {
                UserApiService.followUser(userId, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_failed));
                        v.setEnabled(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        // After a successful follow the tag becomes true and the button stays
                        // disabled.
                        followView.setEnabled(false);
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_suc));
                        followView.setText("已关注");
                        setButtonStatusStyle(false, followView);
                        v.setTag(true);
                        RoomChatEventUtilsV2.trackMessageNotifierRemind(1);
                        notifyClick(0);
                    }
                });
            }else {
                UserApiService.unFollowUser(userId, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        super.onError(errorCode, errorMsg);
                        ToastUtils.show(CornerStone.getContext().getString(R.string.planet_op_failed));
                        v.setEnabled(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_cancel_follow_suc));
                        followView.setText("关注");
                        setButtonStatusStyle(true, followView);
                        v.setTag(false);
                        v.setEnabled(true);
                        RoomChatEventUtilsV2.trackMessageNotifierRemind(0);
                        notifyClick(0);
                    }
                });
            }
        });


        remindView.setOnClickListener(v -> {
            //日推提醒设置
            v.setEnabled(false);
            // The last argument is read when the tap happens: 1 if the tag is true, otherwise 0,
            // which includes a null tag before the status request answers.
            NoticeService.setMostMatchPush(new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    ToastUtils.show(R.string.c_bl_operate_filed);
                    v.setEnabled(true);
                }

                @Override
                public void onNext(Object o) {
                    // On success the tag flips. true becomes false with the " 关闭日推" text and style
                    // false; false or null becomes true with "开启日推" and style true.
                    if (Boolean.TRUE.equals(remindView.getTag())) {
                        v.setTag(false);
                        remindView.setText(" 关闭日推");
                        setButtonStatusStyle(false, remindView);
                    } else {
                        v.setTag(true);
                        remindView.setText("开启日推");
                        setButtonStatusStyle(true, remindView);
                    }
                    v.setEnabled(true);
                    notifyClick(1);
                }
            }, Boolean.TRUE.equals(remindView.getTag()) ? 1 : 0);

        });


        // Status 0 sets the tag to true with the text "开启日推" and style true. Any other value keeps
        // the "关闭日推" text from initViews and sets the tag to false with style false. An error
        // leaves the button and its tag as they were.
        NoticeService.getMostMatchPushStatus(new SimpleHttpCallback<Integer>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }

            @Override
            public void onNext(Integer integer) {
                remindView.setEnabled(true);
                if (integer == 0) {
                    remindView.setText("开启日推");
                }
                setButtonStatusStyle(integer == 0, remindView);
                remindView.setTag(integer == 0);//0，打开提醒
            }
        });

        RoomApiService.getFollowedStatus(userId,new SimpleHttpCallback<List<RoomDismissFollow>>(){
            @Override
            public void onNext(List<RoomDismissFollow> roomDismissFollows){
                // Only the first entry is used. The name shows its alias, or its signature when
                // the alias is null or empty, and this replaces the notice content set in
                // initViews.
                RoomDismissFollow roomDismissFollow = roomDismissFollows.remove(0);
                if(!TextUtils.isEmpty(roomDismissFollow.alias)){
                    tvName.setText(roomDismissFollow.alias);
                }else{
                    tvName.setText(roomDismissFollow.signature);
                }

                // A followed user gets a disabled button with the followed text; otherwise the
                // layout's text and the enabled state are kept.
                if(roomDismissFollow.followed){
                    followView.setEnabled(false);
                    followView.setText("已关注");
                    setButtonStatusStyle(false, followView);
                }
                //tag 为true表示 已关注，false表示 未关注
                followView.setTag(roomDismissFollow.followed);

            }
        });
    }


    /**
     * A second entry point that sets the name and avatar directly and wires the listeners. It
     * needs initViews to have bound the views first.
     */
    public void initView(String name, String avatarName, String avatarColor, String userId) {

        tvName.setText(name);
        HeadHelper.setNewAvatar(avatarView, avatarName, avatarColor);
        initListener(userId);
    }

    @Override
    protected void initViews(View view) {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        Notice notice = (Notice) args.getSerializable("key");
        // Without a Notice nothing is bound and no listener or request is set up.
        if (notice == null) return;
        followView = view.findViewById(R.id.follow);
        remindView = view.findViewById(R.id.remind);
        tvName = view.findViewById(R.id.name);
        avatarView = view.findViewById(R.id.avatar);

        // Shows the push as on until getMostMatchPushStatus answers.
        remindView.setText("关闭日推");
        tvName.setText(notice.content);
        HeadHelper.setNewAvatar(avatarView, notice.targetUserAvatarName, notice.targetUserAvatarColor);
        // The notice's actorIdEcpt is the user id for the follow, unfollow and status calls.
        initListener(notice.actorIdEcpt);

    }
}
