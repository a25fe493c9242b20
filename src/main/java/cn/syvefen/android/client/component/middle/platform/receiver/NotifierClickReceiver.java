/*
 * Handles taps on notifications: each broadcast carries the intent to open under the realIntent
 * extra, and its pushType extra picks the route. Hot chat room pushes go to the voice party
 * service, and router URL pushes go through dealPushMessage. Anything else is started via
 * NotifierUtils.startComponent, whose callback records the click and may switch the main tab.
 */
package cn.syvefen.android.client.component.middle.platform.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.melvono.lib.ring_interface.voiceparty.IVoicePartyService;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.event.square.SwitchMainTabEvent;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2;
import cn.syvefen.imlib.utils.GsonUtils;
import cn.syvefen.lib.basic.utils.AppUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class NotifierClickReceiver extends BroadcastReceiver {
    public static boolean CLICK_NOTIFIER = false;
    final static public String ACTION_NOTIFICATION_CLICKED = "action_notification_clicked";
    public final static String realIntent = "realIntent";

    /**
     * Routes by substring of the brarilioUrl extra, so branch order matters: a URL containing both
     * a homepage path and a chat path takes the homepage branch. An empty or missing URL does
     * nothing.
     */
    public static void dealPushMessage(Intent intent){
        String url = intent.getStringExtra("brarilioUrl");
        if(!TextUtils.isEmpty(url)){
            if (url.contains("/common/homepage")) {
                // The home page opens from the top activity with CLEAR_TOP and SINGLE_TOP, so an
                // existing instance is brought forward instead of stacking another.
                RingRouter.instance().build(url).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
            } else if (url.contains("/im/conversationActivity") || url.contains("/chat/conversationActivity")) {
                // chatIMSource is passed through from the push intent and defaults to -1 when
                // absent.
                RingRouter.instance().build(url).withInt("chatIMSource",intent.getIntExtra("chatIMSource",-1)).navigate();
            } else if (url.contains("/chat/noticeList")) {
                // Any matching URL, query included, is replaced by the bare notice list path.
                RingRouter.instance().build("/chat/noticeList").navigate();
            } else if (url.contains("chat/videoChatNotification")){//视频聊天提醒
                RingRouter.instance().build("chat/videoChatNotification").navigate();
            } else {
                RingRouter.instance().build(url).navigate();
            }
        }
    }

    /**
     * 通知栏点击跳转IM
     */
    @SuppressLint("CheckResult")
    @Override
    public void onReceive(Context context, Intent intent) {

        final Intent realIntent = intent.getParcelableExtra(NotifierClickReceiver.realIntent);
        // Set before the null check, so it is updated on every broadcast, even one that carries no
        // intent.
        CLICK_NOTIFIER = AppUtils.isBackground();

        if (realIntent == null) {
            return;
        }

        String pushType = "";
        try {
            // Reading extras from a copy inside try keeps a failure here from aborting the click;
            // pushType then stays empty and the default branch runs.
            Intent intentCopy = new Intent(realIntent);

            pushType = intentCopy.getStringExtra("pushType");

        } catch (Exception e) {
            e.printStackTrace();
        }

        SLogKt.SLogApi.dOnlyPrint("derek110","pushType"+pushType);

        if ("PUSH_HOT_CHAT_ROOM".equals(pushType)) {
            String roomId = realIntent.getStringExtra("roomId");
            String extMapStr = realIntent.getStringExtra("extMap");
            // extMap arrives as a JSON string and is parsed into a map for the jump parameters;
            // without a registered service the tap does nothing.
            HashMap<String, Object> extMap = GsonUtils.stringToMapObj(extMapStr);
            IVoicePartyService service = RingRouter.instance().service(IVoicePartyService.class);
            if (service != null) {
                service.pushJump(new IVoicePartyService.PushJumpParams(pushType, roomId, extMap));
            }
            return;
        } else if ("ring_router_url".equals(pushType)) {
            try {
                dealPushMessage(realIntent);
                AppEventUtils.trackNotificationClick(realIntent.getStringExtra("trackId"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }
        // A receiver has no activity task, so the intent is flagged to start one.
        realIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        NotifierUtils.startComponent(realIntent, (aVoid -> {
            String trackId = realIntent.getStringExtra("trackId");
            AppEventUtils.trackNotificationClick(trackId);
            // The callback's Intent is the one that was started, and its userId decides whether
            // the sub-user tracking event fires.
            Intent startIntent = aVoid;
            String startUserId = startIntent.getStringExtra("userId");
            //神策 手机桌面通知点击事件埋点
            if (AccountDbHelper.isSubUser(startUserId)) {
                AppEventUtilsV2.trackClickApp_SecPushMessageClick(trackId);
            }
            // The key push_type differs from the pushType read earlier; only PLANET acts on it,
            // switching to main tab 0.
            String pushTypeNew = realIntent.getStringExtra("push_type");
            if (pushTypeNew == null) {
                return Unit.INSTANCE;
            }
            switch (pushTypeNew) {
                case "PLANET":
                    MartianEvent.post(new SwitchMainTabEvent(0));
                    break;
            }
            return Unit.INSTANCE;
        }));
    }
}
