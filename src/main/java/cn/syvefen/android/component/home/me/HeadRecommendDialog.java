package cn.syvefen.android.component.home.me;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.quarolor.android.component.RingRouter;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.RingSP;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.register.EventBusAutoRegister;
import cn.syvefen.android.client.component.middle.platform.ui.RingLoadingDialog;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.UserService;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.android.square.utils.AvatarHelper;
import cn.syvefen.android.utils.CustomAvatarUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.StorageCallback;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

public class HeadRecommendDialog extends BottomTouchSlideDialogFragment {
    private BaseSingleSelectAdapter<HeadInfo.Detail, EasyViewHolder> mAdapter;
    private View mSave;
    private RingLoadingDialog mLoadingDialog;
    /**
     * The counter is static, so it only lives for the process lifetime. It counts qualifying calls
     * made while no stored record exists.
     */
    private static int sEnterTimes=0;

    /**
     * Returns true only for a user whose avatar is still the gendered default. With no stored
     * record, the third qualifying call in a process writes "1@<today>" and returns true. With
     * "1@<yesterday>", it writes "2@<today>" and returns true. Any call on the same day, or once
     * the count reaches 3, returns false. Each true result also writes the new record.
     */
    public static boolean fitShowCondition(Context context){
        if(context==null){
            return false;
        }

        // The default name is "avatar_girl_default" for female users and "avatar_boy_default" for
        // everyone else.
        final String s = DataCenter.getUser().gender== Gender.FEMALE?"girl":"boy";
        if(DataCenter.getUser().avatarName!=null&&DataCenter.getUser().avatarName.equals("avatar_"+s+"_default")){
            // A stored value without '@' splits into fewer than two parts, so it is handled as "no
            // record yet".
            String[] str = RingSP.getDefault(context).getString(R.string.c_usr_head_recommend).split("@");
            Date date = new Date();
            // Only the month and day are compared, so "one showing per day" is judged on those two
            // fields.
            String simpleTime = new SimpleDateFormat("MM.dd", Locale.getDefault()).format(date);
            if(str.length<2){
                if(++sEnterTimes>=3){
                    RingSP.getDefault(context).putString(R.string.c_usr_head_recommend, "1@" + simpleTime);
                    return true;
                }
            } else {
                int times = Integer.parseInt(str[0]);
                if(!str[1].equals(simpleTime)&&times<3){
                    RingSP.getDefault(context).putString(R.string.c_usr_head_recommend, (times + 1) + "@" + simpleTime);
                    return true;
                }
            }
        }
        return false;
    }

    public static HeadRecommendDialog newInstance() {
        Bundle args = new Bundle();
        HeadRecommendDialog dialog = new HeadRecommendDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c_usr_dialog_head_recommend;
    }

    @Override
    protected void initViews(View rootView) {
        // Registration happens here so the H5 avatar-save event can reach onH5SaveAvatar while the
        // dialog is open.
        EventBusAutoRegister.register(this,this);
        RecyclerView mRecyclerView = rootView.findViewById(R.id.recycler);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter starts with no data. The getRecommendAvatar callback below fills it.
        mAdapter = new BaseSingleSelectAdapter<HeadInfo.Detail, EasyViewHolder>(getContext(), R.layout.c_usr_item_head_recommend,null){
            @Override
            protected EasyViewHolder onCreateViewHolder(View itemView) {
                return EasyViewHolder.newInstance(itemView);
            }

            @Override
            protected void onItemSelected(EasyViewHolder h, int pos) {
                RingAvatarView avatar = h.obtainView(R.id.avatar);
                avatar.setShowBorder(true);
                // Save becomes enabled only once an item is selected.
                mSave.setEnabled(true);
            }

            @Override
            public void bindView(@NonNull EasyViewHolder h, HeadInfo.Detail d, int pos, @NonNull List<Object> payloads) {
                RingAvatarView avatar = h.obtainView(R.id.avatar);
                // The border is reset on every bind because holders are recycled. Only
                // onItemSelected turns it back on.
                avatar.setShowBorder(false);
                // The last position is the blank Detail appended after loading, so it shows a
                // fixed drawable instead of an avatar.
                if(pos==getItemCount()-1){
                    avatar.setBackgroundResource(R.drawable.c_usr_ic_avatar_sign_initial);
                } else {
                    AvatarHelper.setNewAvatar(avatar, d.avatarName, d.avatarBackground);
                }
            }

            @Override
            protected void onSingleItemClick(View view, EasyViewHolder h, HeadInfo.Detail item, int pos) {
                // Tapping the last cell shows the loading dialog and asks for storage permission.
                // Once granted, it opens the avatar mini program and sets the avatar source to 2.
                // The loading dialog is closed later in onResume or onH5SaveAvatar.
                if(pos==getItemCount()-1){
                    if (mLoadingDialog == null) {
                        mLoadingDialog = RingLoadingDialog.newInstance();
                    }
                    mLoadingDialog.show(getFragmentManager(), "");
                    Permissions.applyPermissions(getActivity(), new StorageCallback() {
                        @Override
                        public void onGranted(@NotNull PermResult result) {
                            Map<String, String> params = new HashMap<>();
                            // Visitors send anonymous=true and the numeric gender value. Other
                            // users send sex "0" for female and "1" otherwise.
                            if (DataCenter.isVisitor()) {
                                params.put("anonymous", "true");
                                params.put("sex", String.valueOf(DataCenter.getUser().gender.toInt()));
                            } else {
                                params.put("sex", DataCenter.getUser().gender == Gender.FEMALE ? "0" : "1");
                            }
                            SMPManager.getInstance().loadMiniProgram(DataCenter.getUserId(), CustomAvatarUtils.getAvatarOpenAppId(), null, params);
                            RingRouter.instance().service(IWebService.class).setAvatarSource(2);
                        }
                    });
                }
                // The super call runs for every position, so the last cell can also become
                // selected. The save handler therefore ignores that index.
                super.onSingleItemClick(view, h, item, pos);
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mSave = rootView.findViewById(R.id.save);
        rootView.findViewById(R.id.close).setOnClickListener(v->dismiss());
        mSave.setOnClickListener(v->{
            // A selection of the last index means the custom-avatar cell, which has no avatar to
            // save, so save does nothing.
            int index = mAdapter.getSelectedIndex();
            if(index==mAdapter.getDataList().size()-1){
                return;
            }
            HeadInfo.Detail detail = mAdapter.getDataList().get(index);
            Map<String, String> params = new HashMap<>();
            params.put("avatarName", detail.avatarName);
            params.put("avatarParams", detail.avatarBackground);
            // The selected name and background go to the server. On success, the cached user takes
            // all three name and background fields and is persisted before the modify-avatar event
            // is posted.
            UserService.updateUserInfo(params, new IHttpCallback<UpdateResponse>() {
                @Override
                public void onError(int code, String error) {
                    ToastUtils.show(getString(R.string.c_usr_change_failed));
                }

                @Override
                public void onNext(@Nullable UpdateResponse data) {
                    Mine user = DataCenter.getUser();
                    user.avatarParams = detail.avatarBackground;
                    user.avatarName = detail.avatarName;
                    user.oriAvatarName = detail.oriAvatarName;
                    DataCenter.update(user);
                    // Because this dialog is itself subscribed, this post also reaches
                    // onH5SaveAvatar, which dismisses again.
                    MartianEvent.post(new EventMessage(EventAction.ACTION_USER_MODIFY_AVATAR));
                    dismiss();
                    // The server's showMessage is used when present. A null response falls back to
                    // the fixed success text.
                    ToastUtils.show(data == null ? "更换成功" : data.showMessage);
                }
            });
        });

        // Recommendations are requested by the user's numeric gender. A null or empty list leaves
        // the grid empty.
        UserService.getRecommendAvatar(DataCenter.getUser().gender.toInt(), new SimpleHttpCallback<HeadInfo>(){
            @Override
            public void onNext(HeadInfo headInfo) {
                List<HeadInfo.Detail> recAvatars = headInfo.recAvatars;
                if(recAvatars!=null&&recAvatars.size()>0){
                    // A blank Detail is appended so the last grid index always maps to the
                    // custom-avatar cell. This mutates the response list, which is then handed to
                    // the adapter.
                    recAvatars.add(new HeadInfo.Detail());
                    mAdapter.updateDataSet(headInfo.recAvatars);
                }
            }
        });
    }

    /**
     * H5设置头像成功回调
     * @param e eventBus Event消息实体类
     */
    @Subscribe
    public void onH5SaveAvatar(EventMessage e) {
        // Other actions are ignored. This one arrives from an H5 avatar save or from this dialog's
        // own save.
        if (e.action == EventAction.ACTION_USER_MODIFY_AVATAR) {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground, for example from the permission prompt or the mini
        // program, closes any loading dialog left open.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
