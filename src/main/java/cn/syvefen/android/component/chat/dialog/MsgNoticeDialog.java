/*
 * Guide dialog that asks the user to turn on one of three things chosen by type: lock-screen
 * notification display, in-app push message display, or auto-start. launchNoticeDialog configures
 * the shared CommonGuideDialog layout, shows the dialog and records an exposure event. Tapping the
 * main button dismisses the dialog, opens the matching setting or switch and records a click
 * event. The dialog is also its own IPageParams with page id ChatList_Main. The params map it
 * returns is rewritten before each tracking call, so events that pass this carry "type" "2" for
 * lock screen and "1" for auto-start.
 */
package cn.syvefen.android.component.chat.dialog;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.StyleRes;

import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformUBTRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.AutoStartUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.RomUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class MsgNoticeDialog extends CommonGuideDialog implements IPageParams {

    @IntDef({Type.LOCKSCREEN, Type.PUSHMSG})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        // These values select the texts, the action and the tracking events in the switches below.
        int LOCKSCREEN = 1;
        int PUSHMSG = 0;
        int AUTOSTART = 2;
    }

    @MsgNoticeDialog.Type
    int type;
    /**
     * One mutable map returned by params(); each branch sets or clears it just before the tracking
     * call that may read it.
     */
    private HashMap<String, Object> params;

    public MsgNoticeDialog(Context context, @StyleRes int themeResId, @MsgNoticeDialog.Type int type) {
        super(context, themeResId);
        this.type = type;
        params =  new HashMap<>();
    }

    /**
     * The push branch clears the map and records its event without passing this, while the
     * lock-screen and auto-start branches pass this along with the "type" they have just set.
     */
    private void dealClick() {
        switch (type) {
            case MsgNoticeDialog.Type.LOCKSCREEN:
                launchLockScreenSetting();
                params.put("type", "2");
                PlatformUBTRecorder.onEvent("clk", "ChatList_Permission_Android_Click", this);
                break;
            case MsgNoticeDialog.Type.PUSHMSG:
                params.clear();
                NoticeService.switchPushMsgShow(true, null);
                PlatformUBTRecorder.onEvent("clk", "ChatList_ContentPushSetup");
                break;
            case Type.AUTOSTART:
                // Uses the application context from MartianApp rather than the dialog's own
                // context.
                AutoStartUtils.startToAutoStartSetting(MartianApp.getInstance());
                params.put("type", "1");
                PlatformUBTRecorder.onEvent("clk", "ChatList_Permission_Android_Click", this);
                break;
        }
    }

    private void dealExposeureTrackEvent() {
        switch (type) {
            case MsgNoticeDialog.Type.LOCKSCREEN:
                params.put("type", "2");
                PlatformUBTRecorder.onEvent("exp","ChatList_permission_android_Exp", this);
                break;
            case MsgNoticeDialog.Type.PUSHMSG:
                params.clear();
                PlatformUBTRecorder.onEvent("exp", "ChatList_ContentPushPopup");
                break;
            case Type.AUTOSTART:
                params.put("type", "1");
                PlatformUBTRecorder.onEvent("exp","ChatList_permission_android_Exp", this);
                break;
        }
    }

    /**
     * Only AUTOSTART replaces the title, subtitle and button texts; the other types keep the texts
     * from the layout.
     */
    private void initNoticeView(Dialog d, TextView btnClick) {
        if (type == Type.AUTOSTART) { //autostart打开弹窗时
            TextView tvTitle = d.findViewById(R.id.tv_title);
            TextView tvSubTitle = d.findViewById(R.id.tv_sub_title);
            ImageView imgBanner = d.findViewById(R.id.img_banner);

            tvTitle.setText(R.string.c_ct_dialog_notice_setting_autostart_title);
            tvSubTitle.setText(R.string.c_ct_notice_autostart_setting);
            btnClick.setText(R.string.c_ct_open_autostart_str);
        }
    }

    /**
     * setConfig comes before show so that its callback can bind the views, and the exposure event
     * is recorded only after show is called.
     */
    public void launchNoticeDialog() {
        setBgTransparent();
        setConfig(d -> {
            TextView btnClick = d.findViewById(R.id.btn_click);
            initNoticeView(d,btnClick);
            d.findViewById(R.id.img_close).setOnClickListener(v -> d.dismiss());
            // The dialog is dismissed before the click is handled, so it is already closed when a
            // settings screen opens.
            btnClick.setOnClickListener(v -> {
                d.dismiss();
                dealClick();
            });
        }, false);

        show();

        dealExposeureTrackEvent();
    }

    @Override
    public String id(){
        return "ChatList_Main";
    }


    @Override
    public Map<String, Object> params() {
        return params;
    }


    /**
     * On Android O or later, when channel 0 exists, opens that channel's notification settings
     * screen. Otherwise, or if anything throws, it falls back to RomUtils.toPermissionSetting. For
     * example, on API 26 with the channel registered it starts
     * ACTION_CHANNEL_NOTIFICATION_SETTINGS with the package and channel id extras; on API 25 it
     * goes straight to RomUtils.
     */
    private void launchLockScreenSetting() {
        Context context = MartianApp.getInstance();
        Intent intent = new Intent();
        // Needed because startActivity is called on the application context, not on an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                if (manager.getNotificationChannel(NotificationChannelHelper.getChannelId(0)) != null) {
                    intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannelHelper.getChannelId(0));
                } else {
                    RomUtils.toPermissionSetting(context);
                    return;
                }
            } else {
                RomUtils.toPermissionSetting(context);
                return;
            }
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                RomUtils.toPermissionSetting(context);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
