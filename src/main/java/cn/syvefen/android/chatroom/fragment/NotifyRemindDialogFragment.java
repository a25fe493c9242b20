/*
 * Bottom slide dialog showing one user's name and avatar, with a follow button and a reminder
 * button. initViews finds the four views; initView fills in the name and avatar and calls
 * initListener. initListener wires both click handlers and fetches the current follow and reminder
 * status. Each button keeps its state in its view tag (true meaning followed, or reminder on), and
 * that tag decides which request a tap sends. A successful response flips the tag, label and
 * style, then calls notifyClick, which does nothing here.
 */
package cn.syvefen.android.chatroom.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.api.RoomApiService;
import cn.syvefen.android.chatroom.bean.RoomDismissFollow;
import cn.syvefen.android.chatroom.bean.SetRemindResult;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil;
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.user.api.UserApiService;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.List;

public class NotifyRemindDialogFragment extends BottomTouchSlideDialogFragment {

    /**
     * These are only assigned in initViews, and initView and initListener use them directly, so
     * initViews must have run first.
     */
    private TextView followView;
    private TextView remindView;
    private TextView tvName;
    private RingAvatarView avatarView;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_chat_room_remind_card;
    }

    @Override
    protected void initViews(View view) {
        followView = view.findViewById(R.id.follow);
        remindView = view.findViewById(R.id.remind);
        tvName = view.findViewById(R.id.name);
        avatarView = view.findViewById(R.id.avatar);
    }

    /**
     * Empty here. It is called with 0 after a follow change or after turning the reminder on, and
     * with 1 after turning the reminder off.
     */
    protected void notifyClick(int openState) {

    }

    public void initView(String postAlias, String userAvatarName, String avatarColor, String ecpt) {
        tvName.setText(postAlias);
        // The avatar is only set when the router returns a HeadHelperService; otherwise only the
        // name is filled in.
        final HeadHelperService service = RingRouter.instance().service(HeadHelperService.class);
        if (service != null) {
            service.setNewAvatar(avatarView, userAvatarName, avatarColor);
        }
        initListener(ecpt);
    }

    /**
     * normal true gives bg_color_01 with color_s_00, which is used while the action is still
     * available (not followed, reminder off). false gives bg_color_14 with color_s_15. The method
     * returns early when getContext is null, because ContextCompat.getColor needs a context.
     */
    private void setButtonStatusStyle(boolean normal, TextView textView) {
        if (getContext() == null) {
            return;
        }
        if (normal) {
            textView.setBackgroundResource(R.drawable.bg_color_01_corner_20);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_00));
        } else {
            textView.setBackgroundResource(R.drawable.bg_color_14_corner_20);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_s_15));
        }
    }

    public void initListener(String ecpt) {
        followView.setOnClickListener(view -> {
            // Disabled synchronously so a second tap is ignored while the request is pending;
            // every callback path re-enables it.
            view.setEnabled(false);
            // A null tag counts as not true, so a tap before the follow status arrives sends
            // followUser.
            if (!Boolean.TRUE.equals(view.getTag())) {
                UserApiService.followUser(ecpt, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_failed));
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_follow_suc));
                        // Success sets the tag to true, so the next tap takes the unFollowUser
                        // branch; tracking code 1 is sent for a follow.
                        followView.setText("已关注");
                        setButtonStatusStyle(false, followView);
                        view.setTag(true);
                        view.setEnabled(true);
                        RoomChatEventUtilsV2.trackMessageNotifierRemind(1);
                        notifyClick(0);
                    }
                });
            } else {
                UserApiService.unFollowUser(ecpt, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.show(CornerStone.getContext().getString(R.string.planet_op_failed));
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNext(Object o) {
                        // Mirrors the follow path: the tag becomes false, the normal style returns
                        // and tracking code 0 is sent.
                        ToastUtils.show(CornerStone.getContext().getString(R.string.square_cancel_follow_suc));
                        followView.setText("关注");
                        setButtonStatusStyle(true, followView);
                        view.setTag(false);
                        view.setEnabled(true);
                        RoomChatEventUtilsV2.trackMessageNotifierRemind(0);
                        notifyClick(0);
                    }
                });
            }
        });
        remindView.setOnClickListener(view -> {
            view.setEnabled(false);
            // A true tag means the reminder is on. Turning it off goes through a confirmation
            // dialog, while turning it on is sent straight away.
            if (Boolean.TRUE.equals(remindView.getTag())) {
                DialogUtil.showDialog(getActivity(), CornerStone.getContext().getString(R.string.create_room_tip3), CornerStone.getContext().getString(R.string.create_room_tip4),
                        CornerStone.getContext().getString(R.string.sure_close), CornerStone.getContext().getString(R.string.keep_open), (index, dialog) -> {
                            dialog.dismiss();
                            // index 1 sends the value "-1", and on success the tag becomes false
                            // and tracking code 2 is sent. index 2 only re-enables the button.
                            if (index == 1) {
                                RoomApiService.setReminder(null, ecpt, "-1", new SimpleHttpCallback<SetRemindResult>() {
                                    @Override
                                    public void onError(int code, String msg) {
                                        super.onError(code, msg);
                                        ToastUtils.show(R.string.planet_op_failed);
                                        view.setEnabled(true);
                                    }

                                    @Override
                                    public void onNext(SetRemindResult data) {
                                        // The toast text comes from the response's content field
                                        // rather than from a local string.
                                        ToastUtils.show(data.content);
                                        view.setTag(false);
                                        remindView.setText("派对提醒");
                                        setButtonStatusStyle(true, remindView);
                                        view.setEnabled(true);
                                        RoomChatEventUtilsV2.trackMessageNotifierRemind(2);
                                        notifyClick(1);
                                    }
                                });
                            } else if (index == 2) {
                                view.setEnabled(true);
                            }
                        });
            } else {
                // Value "0" is sent whenever the tag is not true, including before the status
                // request has answered. Success sets the tag to true, so the next tap opens the
                // confirmation dialog.
                RoomApiService.setReminder(null, ecpt, "0", new SimpleHttpCallback<SetRemindResult>() {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.show(R.string.planet_op_failed);
                        view.setEnabled(true);
                    }

                    @Override
                    public void onNext(SetRemindResult data) {
                        ToastUtils.show(data.content);
                        view.setTag(true);
                        remindView.setText("关闭提醒");
                        setButtonStatusStyle(false, remindView);
                        view.setEnabled(true);
                        RoomChatEventUtilsV2.trackMessageNotifierRemind(3);
                        notifyClick(0);
                    }
                });
            }
        });
        // Until this response arrives the tag is unset and a tap takes the "0" branch. The style
        // is the inverse of isOpen, and the label only changes when the reminder is open.
        RoomApiService.getRoomerRelationInfo(ecpt, new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean isOpen) {
                remindView.setEnabled(true);
                if (isOpen) {
                    remindView.setText("关闭提醒");
                }
                setButtonStatusStyle(!isOpen, remindView);
                remindView.setTag(isOpen);
            }
        });
        RoomApiService.getFollowedStatus(ecpt, new SimpleHttpCallback<List<RoomDismissFollow>>() {
            @Override
            public void onNext(List<RoomDismissFollow> data) {
                // Only the first entry is used, and remove also takes it out of the returned list.
                // Its followed flag becomes the tag the click handler checks. For example,
                // followed true gives the followed label, the alternative style and a tag of true,
                // so the next tap unfollows.
                RoomDismissFollow item = data.remove(0);
                if (item.followed) {
                    followView.setText("已关注");
                    setButtonStatusStyle(false, followView);
                }
                followView.setTag(item.followed);
            }
        });
    }
}
