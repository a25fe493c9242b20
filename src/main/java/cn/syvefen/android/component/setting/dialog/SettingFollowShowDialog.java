/*
 * A full-width bottom dialog that lets the user choose who may see their follow lists: everyone or
 * only themselves. Before showing, it fetches the current setting from NoticeService, marks that
 * option, and only then attaches the click listeners. Tapping the other option swaps the check
 * icons at once and sends the new value to the server. On success it posts a SetFollowShowEvent
 * and dismisses; on error it only dismisses. mIsAll holds the fetched value and decides whether a
 * tap needs a request at all.
 */
package cn.syvefen.android.component.setting.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.event.SetFollowShowEvent;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import com.sinping.iosdialog.dialog.widget.base.BottomBaseDialog;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

public class SettingFollowShowDialog extends BottomBaseDialog {
    private ImageView ivSetFollowAll;
    private ImageView ivSetFollowMe;
    private ImageView ivFollowAllIcon;
    private ImageView ivFollowMeIcon;
    private TextView tvFollowAll;
    private TextView tvFollowMe;
    private TextView tvCancel;
    /**
     * Mirrors the server's showFollowCount. It is false until the fetch in setUiBeforeShow
     * completes, and it is not changed by a switch.
     */
    private boolean mIsAll;
    /**
     * Created in init, which both constructors call, so it is ready before onCreateView inflates
     * the layout.
     */
    private LayoutInflater inflater;

    public SettingFollowShowDialog(Context context) {
        super(context);
        init(context);
    }

    public SettingFollowShowDialog(Context context, View clickView) {
        super(context, clickView);
        init(context);
    }

    private void init(Context context) {
        // A scale of 1 makes the dialog span the full width.
        widthScale(1f);
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View onCreateView() {
        View contentView = inflater.inflate(R.layout.c_st_dialog_follow_show_set, null);
        ivSetFollowAll = contentView.findViewById(R.id.select_show_all);
        ivSetFollowMe = contentView.findViewById(R.id.select_show_me);
        ivFollowAllIcon = contentView.findViewById(R.id.follow_all_image);
        ivFollowMeIcon = contentView.findViewById(R.id.follow_me_image);
        tvFollowAll = contentView.findViewById(R.id.all_text);
        tvFollowMe = contentView.findViewById(R.id.me_text);
        tvCancel = contentView.findViewById(R.id.cancel);
        return contentView;
    }

    @Override
    public void setUiBeforeShow() {
        // Every listener, cancel included, is attached only inside onNext. Until the status fetch
        // succeeds, taps on the dialog do nothing.
        NoticeService.getSwitchPushMsgShowStatus(new SimpleHttpCallback<PMSSetting>() {
            @Override
            public void onNext(PMSSetting pmsSetting) {
                mIsAll = pmsSetting.showFollowCount;
                // Only the current option's icon is set here. The other one keeps whatever
                // drawable the layout gives it.
                if (mIsAll) {
                    ivSetFollowAll.setImageResource(R.drawable.c_st_icon_setup_select);
                } else {
                    ivSetFollowMe.setImageResource(R.drawable.c_st_icon_setup_select);
                }

                tvCancel.setOnClickListener((View v) -> {
                    dismiss();
                });

                // Each option answers to three targets: its icon, its check image and its label.
                // All of them route to the same handler.
                ivFollowAllIcon.setOnClickListener((View v) -> {
                    setFollowAll();
                });
                ivFollowMeIcon.setOnClickListener((View v) -> {
                    setFollowMe();
                });
                ivSetFollowAll.setOnClickListener((View v) -> {
                    setFollowAll();
                });
                tvFollowAll.setOnClickListener((View v) -> {
                    setFollowAll();
                });
                ivSetFollowMe.setOnClickListener((View v) -> {
                    setFollowMe();
                });
                tvFollowMe.setOnClickListener((View v) -> {
                    setFollowMe();
                });
            }
        });
    }

    private void setFollowAll() {
        // Does nothing when "all" is already the current value, so no redundant request is sent.
        if (!mIsAll) {
            // The icons change before the server answers. On error the dialog closes, so the
            // swapped icons are not seen again.
            ivSetFollowAll.setImageResource(R.drawable.c_st_icon_setup_select);
            ivSetFollowMe.setImageResource(R.drawable.c_st_icon_setup_unselect);
            NoticeService.switchFollowCountShow(true, new SimpleHttpCallback<Object>() {

                @Override
                public void onError(int errCode, String errMessage) {
                    dismiss();
                }

                @Override
                public void onNext(Object o) {
                    // The event is posted only when the server accepts the change. Listeners
                    // receive true for "all".
                    MartianEvent.post(new SetFollowShowEvent(true));
                    dismiss();
                }
            });
        }
    }

    private void setFollowMe() {
        // Runs only when the current value is "all"; otherwise "me" is already chosen.
        if (mIsAll) {
            ivSetFollowAll.setImageResource(R.drawable.c_st_icon_setup_unselect);
            ivSetFollowMe.setImageResource(R.drawable.c_st_icon_setup_select);
            NoticeService.switchFollowCountShow(false, new SimpleHttpCallback<Object>() {
                @Override
                public void onError(int errCode, String errMessage) {
                    dismiss();
                }

                @Override
                public void onNext(Object o) {
                    // Posts false, meaning only the user can open the lists.
                    MartianEvent.post(new SetFollowShowEvent(false));
                    dismiss();
                }
            });
        }
    }
}
