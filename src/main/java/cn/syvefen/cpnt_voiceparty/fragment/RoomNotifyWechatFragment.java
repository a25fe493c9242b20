/*
 * Shows the invite panel for one room: it reads the room id and name from the arguments, asks
 * RoomApiService for a share code and puts the returned text on the clipboard. It copies once
 * silently when data is set up, and again with a toast each time the hint is tapped. The two
 * buttons log which target was picked, then pass a package name, launcher activity and failure
 * message to AppUtils.notifyApplication. On the first onStart with a view, a posted task measures
 * the root height and tightens top margins on short screens.
 */
package cn.syvefen.cpnt_voiceparty.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.chatroom.api.RoomApiService;
import cn.syvefen.android.chatroom.bean.InviteInfo;
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.base.LazyFragment;
import cn.syvefen.android.client.component.middle.platform.utils.Dp2pxUtils;
import cn.syvefen.cpnt_voiceparty.R;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.AppUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;

import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

/**
 * 邀请微信好友数字弹窗
 *
 */
public class RoomNotifyWechatFragment extends LazyFragment {
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_ROOM_NAME = "room_name";
    /**
     * Starts as an empty string, but initData may replace it with null if the argument is missing;
     * getInviteMsg's isEmpty check covers both cases.
     */
    private String mRoomId = "";
    private String mRoomName;
    private boolean mInit = false;

    /**
     * showToast is false for the silent copy made during setup and true for a copy the user asks
     * for by tapping.
     */
    private void getInviteMsg(final boolean showToast) {
        if (TextUtils.isEmpty(mRoomId)) {
            return;
        }
        RoomApiService.getShareCode(mRoomId, new SimpleHttpCallback<InviteInfo>() {
            @Override
            public void onNext(InviteInfo inviteInfo) {
                // The request finishes after the call returns, so the fragment may be detached by
                // then; without an activity there is no clipboard service to reach.
                if (getActivity() == null) {
                    return;
                }
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", inviteInfo.content));
                if (showToast) {
                    ToastUtils.show("邀请链接已复制");
                }
            }
        });
    }

    /**
     * Arguments go through a Bundle so the values survive when the fragment is re-created;
     * initData reads them back under the same keys.
     */
    public static RoomNotifyWechatFragment newInstance(String roomId, String roomName) {
        Bundle args = new Bundle();
        args.putString(KEY_ROOM_ID, roomId);
        args.putString(KEY_ROOM_NAME, roomName);
        RoomNotifyWechatFragment fragment = new RoomNotifyWechatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_vp_fragment_room_wechat_invite_number;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mRoomId = arguments.getString(KEY_ROOM_ID);
            mRoomName = arguments.getString(KEY_ROOM_NAME);
        }
        // The room fields are read first, so they are set even when there is no activity and the
        // view wiring below is skipped.
        if (getActivity() == null) {
            return;
        }
        getInviteMsg(false);
        TextView txtInviteHint = (TextView) vh.getView(R.id.invite_hint);
        txtInviteHint.setOnClickListener(v -> {
            getInviteMsg(true);
        });
        if (!TextUtils.isEmpty(mRoomName)) {
            TextView tvRoomName = (TextView) vh.getView(R.id.tv_room_name);
            // Longer names get a smaller font: an 11-character name shows at 18sp, while a name of
            // exactly 10 characters stays at 20sp.
            if (mRoomName.length() > 10) {
                tvRoomName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else {
                tvRoomName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            }
            tvRoomName.setText(mRoomName);
        }
        TextView wxTextView = (TextView) vh.getView(R.id.btn_open_wechat);
        TextView qqTextView = (TextView) vh.getView(R.id.btn_open_qq);
        wxTextView.setOnClickListener(v -> {
            // The "1" and "2" tags passed to the tracker tell the two buttons apart in the logged
            // event.
            RoomChatEventUtilsV2.trackInviteOpenApp("1");
            AppUtils.notifyApplication(getContext(),
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI",
                    R.string.c_vp_room_invite_open_wechat_failed);
        });
        qqTextView.setOnClickListener(v -> {
            RoomChatEventUtilsV2.trackInviteOpenApp("2");
            AppUtils.notifyApplication(getContext(),
                    "com.tencent.mobileqq",
                    "com.tencent.mobileqq.activity.SplashActivity",
                    R.string.c_vp_room_invite_open_qq_failed);
        });
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * The mInit flag makes the margin check run only once per fragment instance, even though
     * onStart runs each time the fragment becomes visible again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getView() == null) {
            return;
        }
        if (mInit) {
            return;
        }
        mInit = true;
        // The check is posted so that it runs after the view has been laid out; before that,
        // getHeight would report zero and every screen would count as short.
        getView().post(() -> {
            // The view can be destroyed between posting and running, so it is checked again.
            if (getView() == null) {
                return;
            }
            if (getView().getHeight() < Dp2pxUtils.dip2px(370)) {
                RelativeLayout.LayoutParams invite_hintlp = (RelativeLayout.LayoutParams) vh.getView(R.id.layout_tip).getLayoutParams();
                invite_hintlp.topMargin = Dp2pxUtils.dip2px(12);
                RelativeLayout.LayoutParams wechatlp = (RelativeLayout.LayoutParams) vh.getView(R.id.btn_open_wechat).getLayoutParams();
                wechatlp.topMargin = Dp2pxUtils.dip2px(26);
                RelativeLayout.LayoutParams qqlp = (RelativeLayout.LayoutParams) vh.getView(R.id.btn_open_qq).getLayoutParams();
                qqlp.topMargin = Dp2pxUtils.dip2px(26);
                // Each view needs requestLayout because editing the margin fields alone does not
                // trigger a new layout pass.
                vh.getView(R.id.layout_tip).requestLayout();
                vh.getView(R.id.btn_open_wechat).requestLayout();
                vh.getView(R.id.btn_open_qq).requestLayout();
            }
        });
    }
}
