/*
 * Builds and routes push notifications. getNotification assembles a NotificationCompat builder and
 * hands the finished Notification to a NotifiCallBack, either at once or after Glide loads a
 * picture. getNotificationManager caches the system service in a static field.
 * goNotificationSetting and isNotificationEnabled open and query the system notification
 * permission, the latter through reflection on AppOpsManager. startComponent resolves an intent's
 * target class off the main thread, then on the main thread starts it as a service, routes chat
 * screens through RingRouter, or starts it as an activity, calling the optional function
 * afterwards.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.melvono.lib.ring_interface.chat.IChatH5Service;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.common.Trustee;
import cn.quarolor.insight.log.core.SLogKt;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.OSUtils;
import cn.syvefen.lib.basic.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quarolor.ringglide.transform.GlideRoundTransform;
import com.syvefen.android.client.component.middle.platform.R;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

public class NotifierUtils {
    /**
     * Stays null until the first getNotificationManager call fills it, so read it through that
     * method.
     */
    private static NotificationManager notificationManager;

    /**
     * Restricts int parameters annotated with NotifyId to the listed ids; only the APK update id
     * is declared.
     */
    @IntDef({
            NotifyId.APK_UPDATE_NOTIFICATION_ID,
    })

    public @interface NotifyId {
        int APK_UPDATE_NOTIFICATION_ID = 20987;
    }

    /**
     * Receives the built Notification, and posting it is left to the implementer. It may run
     * synchronously or later from a Glide callback, so callers cannot assume it has run when
     * getNotification returns.
     */
    public interface NotifiCallBack {
        void onSuccess(Notification notification);
    }

    /**
     * The channel comes from NotificationChannelHelper.getChannelId(notifyType), and the
     * notification auto-cancels on tap. Without a pendingIntent, tapping only dismisses it. With a
     * null callBack, the built notification is discarded.
     */
    public static void getNotification(String title, String subTitle, PendingIntent pendingIntent, PushMsg pushMsg, NotifiCallBack callBack, int notifyType) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MartianApp.getInstance().getApplicationContext(), NotificationChannelHelper.getChannelId(notifyType)).setSmallIcon(R.drawable.logo).setLargeIcon(BitmapFactory.decodeResource(MartianApp.getInstance().getResources(),
                R.drawable.logo)).setContentTitle(title).setContentText(subTitle).setAutoCancel(true).setTicker(title);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        // Oppo and MIUI devices skip the picture step entirely and get the plain title-and-text
        // notification.
        if (OSUtils.isOppo() || OSUtils.isMIUI()) {
            if (callBack != null) {
                callBack.onSuccess(builder.build());
            }
            return;
        }
        // Only a push carrying a non-empty "imgUrl" extra triggers the image load; every other
        // case falls through to the plain build in the else branch.
        if (pushMsg != null && !TextUtils.isEmpty(pushMsg.getExt("imgUrl"))) {
            // The Glide request is started on the UI thread and loads a 36dp square bitmap with
            // rounded corners.
            RxUtils.runOnUiThread(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    Glide.with(MartianApp.getInstance()).asBitmap().override((int) ScreenUtils.dpToPx(36), (int) ScreenUtils.dpToPx(36)).transform(new GlideRoundTransform()).load(pushMsg.getExt("imgUrl")).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            if (callBack != null) {
                                callBack.onSuccess(builder.build());
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Vivo and EMUI show the picture as the large icon. Other systems get
                            // the custom notify_post layout, filled with the picture, a rounded
                            // app logo, the title, the subtitle and the app name.
                            if (OSUtils.isVivo() || OSUtils.isEmui()) {
                                builder.setLargeIcon(resource);
                            } else {
                                RemoteViews remoteViews = NotifierUtils.getRemoteViews(MartianApp.getInstance().getApplicationContext(), R.layout.notify_post);
                                remoteViews.setImageViewBitmap(R.id.iv_pic, resource);
                                remoteViews.setImageViewBitmap(R.id.iv_logo, BitmapUtils.roundCrop(BitmapFactory.decodeResource(MartianApp.getInstance().getResources(),
                                        R.drawable.logo), ScreenUtils.dpToPx(5)));
                                remoteViews.setTextViewText(R.id.tv_title, title);
                                // The subtitle view is hidden when subTitle is empty, so the
                                // layout does not leave a blank row.
                                remoteViews.setViewVisibility(R.id.tv_subTitle, TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
                                remoteViews.setTextViewText(R.id.tv_subTitle, subTitle);
                                remoteViews.setTextViewText(R.id.tv_logo, MartianApp.getInstance().getString(R.string.ring_app_name));
                                builder.setCustomContentView(remoteViews);
                                if (!OSUtils.isMIUI()) {
                                    builder.setCustomBigContentView(remoteViews);
                                }
                            }
                            if (callBack != null) {
                                callBack.onSuccess(builder.build());
                            }
                        }
                    });
                }
            });
        } else {
            if (callBack != null) {
                callBack.onSuccess(builder.build());
            }
        }
    }

    /**
     * Synchronized so that two threads calling first at the same moment do not both fetch the
     * service. The instance comes from CornerStone's context and is reused afterwards.
     */
    public synchronized static NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) CornerStone.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * The RemoteViews only records the package name and layout id; the notification system
     * inflates the layout later.
     */
    private static RemoteViews getRemoteViews(Context context, final int layoutId) {
        return new RemoteViews(context.getPackageName(), layoutId);
    }

    /**
     * 前往通知设置
     */
    public static void goNotificationSetting(Context context) {
        // On API 26 and up, the app's notification settings page is opened with the standard
        // package extra. Below that, the same action gets "app_package" and "app_uid" extras. If
        // either start fails, the app details settings page for this package is opened instead,
        // and an exception there propagates to the caller.
        try {
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= 26) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    /**
     * On API 26 and up, a manager importance of IMPORTANCE_NONE means notifications are blocked,
     * and the method answers false at once. Otherwise it reads the OP_POST_NOTIFICATION constant
     * and calls checkOpNoThrow by reflection, returning true only for MODE_ALLOWED. Any reflection
     * or invocation failure is printed and reported as false.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        Class appOpsClass = null;
        try {
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 移动task到前台
     */
    private static void moveAppTaskToFront() {
        // 移动task到前台
        final List<Activity> activityList = AppListenerHelper.getActivityStacks();
        // Each activity from AppListenerHelper has its task moved to the front, in list order. A
        // failure on any one stops the loop, is logged under the "notify" tag, and is not
        // rethrown.
        try {
            ActivityManager am = (ActivityManager) CornerStone.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            for (Activity activity : activityList) {
                am.moveTaskToFront(activity.getTaskId(), 0);
            }
        } catch (Exception e) {
            SLogKt.SLogApi.e("notify", "NotifierUtils moveAppTaskToFront  failed : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * The class name is read synchronously, so an intent with no component throws
     * NullPointerException in the caller. Loading and classifying the class run on a background
     * scheduler, and the start happens on the main thread. A class that cannot be loaded ends in
     * the error consumer, so nothing is started and the function is not invoked.
     */
    @SuppressLint("CheckResult")
    public static void startComponent(Intent intent, @Nullable Function1<Intent, Unit> function) {
        Observable.just(intent.getComponent().getClassName())
                .subscribeOn(RxSchedulers2.background())
                .map(Class::forName)
                .map(new Function<Class, String>() {
                    @Override
                    public String apply(Class c) throws Exception {
                        // Walks up the superclass chain until the direct parent is Service or
                        // Activity. Reaching a class whose parent is ContextThemeWrapper or
                        // Object, or running out of superclasses, gives "". For example, a class
                        // extending AppCompatActivity climbs through its ancestors to the one
                        // whose parent is Activity and yields "activity".
                        Class temp = c;
                        while (null != temp) {
                            if (temp.getSuperclass() == Service.class) {
                                return "service";
                            } else if (temp.getSuperclass() == Activity.class) {
                                return "activity";
                            } else if (temp.getSuperclass() == ContextThemeWrapper.class) {
                                return "";
                            } else if (temp.getSuperclass() == Object.class) {
                                return "";
                            } else {
                                temp = temp.getSuperclass();
                            }
                        }

                        return "";
                    }
                })
                .observeOn(MainThreadScheduler.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String type) {
                // Services are started from the application context, and the function is invoked
                // right after.
                if (type.equals("service")) {
                    MartianApp.getInstance().startService(intent);
                    if (null != function) {
                        function.invoke(intent);
                        return;
                    }

                    return;
                }
                // Anything not classified as a service, including the "" result, goes down the
                // activity path.
                IChatH5Service chatService = RingRouter.instance().service(IChatH5Service.class);
                if (null != chatService) {
                    // A conversation screen whose extras hold chatIMSource equal to 62 is opened
                    // through the "/chat/conversationActivity" route with the intent's extras,
                    // instead of starting the intent itself.
                    if (null != intent.getComponent().getClassName() && intent.getComponent().getClassName().equals(chatService.getConversationActivityClassName())) {
                        if (null != intent.getExtras() && intent.getExtras().getInt("chatIMSource") == 62) {
                            RingRouter.instance().build("/chat/conversationActivity").withBundle(intent.getExtras()).navigate();
                            if (null != function) {
                                function.invoke(intent);
                            }

                            return;
                        }
                    }
                    // The chat room screen is matched against the class registered for
                    // "/chat/chatRoomDetail". The app's tasks are brought forward first, then the
                    // route is opened with only the roomId and joinCode strings. Extras are read
                    // here without a null check, so such an intent is expected to carry them.
                    if (intent.getComponent().getClassName().equals(Trustee.instance().getRouterNode("/chat/chatRoomDetail").getTarget().getName())) {
                        moveAppTaskToFront();
                        RingRouter.instance().build("/chat/chatRoomDetail")
                                .withString("roomId", intent.getExtras().getString("roomId"))
                                .withString("joinCode", intent.getExtras().getString("joinCode"))
                                .navigate();
                        if (null != function) {
                            function.invoke(intent);
                        }

                        return;
                    }

                    // Ordinary activities start from the current top activity; when no chat
                    // service is registered, they start from the application context instead.
                    AppListenerHelper.getTopActivity().startActivity(intent);
                } else {
                    MartianApp.getInstance().startActivity(intent);
                }

                // Reached after either activity start, so the function also runs on these paths.
                if (null != function) {
                    function.invoke(intent);
                }
            }
        }, new Consumer() {
            // Errors, including a class that fails to load, are dropped here.
            @Override
            public void accept(Object o) throws Exception {
                // 忽略错误
            }
        });
    }
}
