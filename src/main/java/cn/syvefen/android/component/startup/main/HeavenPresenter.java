package cn.syvefen.android.component.startup.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.melvono.lib.ring_interface.main.IFlutterService;
import cn.daldedex.android.config.SConfiger;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.insight.log.core.SLogKt;
import cn.quarolor.sa.common.kit.subkit.SAApmKit;
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit;
import cn.syvefen.android.PushManager;
import cn.syvefen.android.chat.utils.SuperStarUtils;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.db.CallBackDbSuc;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDataBase;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeDbManager;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeFoldDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeGiftDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeLikeDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeVoteDao;
import cn.syvefen.android.client.component.middle.platform.db.notice.NoticeWipeDustDao;
import cn.syvefen.android.client.component.middle.platform.event.EventMessage;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.queue.WindowQueue;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeService;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeInfo;
import cn.syvefen.android.client.component.middle.platform.utils.DataBaseName;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.client.component.middle.platform.utils.MIUIFixer;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.SPUtilsKeyName;
import cn.syvefen.android.client.component.middle.platform.utils.SockPuppetHelper;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppLifeNotifier;
import cn.syvefen.android.client.component.middle.platform.utils.config.RingConfigCenter;
import cn.syvefen.android.client.component.middle.platform.utils.im.ChatCommonUtils;
import cn.syvefen.android.client.component.middle.platform.utils.im.Notifier;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.version.VersionService;
import cn.syvefen.android.component.setting.ISetting;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.component.startup.UploadPositionManger;
import cn.syvefen.android.component.startup.tabbarskin.TabBarSkinHelper;
import cn.syvefen.android.component.startup.task.DowngradeSignalMsgHandler;
import cn.syvefen.android.component.startup.utils.DeviceInfoHelper;
import cn.syvefen.android.component.bell.view.MsgHintView;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.OfficialPage;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.event.EventAction;
import cn.syvefen.android.lib.common.log.LogFileHelper;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.upload.UploadApiService;
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.lib.location.model.LocationData;
import cn.syvefen.android.square.AccountService;
import cn.syvefen.android.square.post.bean.CommentCache;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.android.square.utils.SquareRefreshUtils;
import cn.syvefen.android.utils.FontDownLoadManager;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.abtest.ExpCompact;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.EmptyUtils;
import cn.syvefen.lib.basic.utils.ListUtils;
import cn.syvefen.lib.basic.utils.SPUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.basic.utils.rxjava.RxUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.executors.run.task.MateRunnable;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.PermissionText;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.PhoneCallback;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.request.AndroidQRequest;
import cn.syvefen.lib.utils.util.ThreadUtil;
import cn.syvefen.lib.widget.toast.MateToast;

import com.talnodor.rxretrofit.interfaces.IHttpCallback;
import com.talnodor.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import cookie.CookieConfig;
import logging.Logger2;


import parser.GsonParserConfig;

public class HeavenPresenter extends MartianPresenter<IHeavenView, HeavenModel> {
    private boolean canFinish;
    private boolean hasRequestedData = false;
    private boolean hasReported = false;
    private int pageIndex = 0;
    private NoticeDao noticeDao;
    private NoticeLikeDao noticeDaoLike;
    private NoticeWipeDustDao noticeWipeDustDao;
    private NoticeFoldDao noticeFoldDao;
    private NoticeVoteDao noticeVoteDao;
    private NoticeGiftDao noticeGiftDao;
    private final int NoticesTimes = 17;
    private final String netLogPath = CornerStone.getContext().getExternalFilesDir(null) + File.separator + "/ring/network/log/networkLog.txt";
    private boolean noticeUnreadFromDb;
    private TabBarSkinHelper tabBarSkinHelper;

    public HeavenPresenter(IHeavenView iView) {
        super(iView);
        noticeUnreadFromDb = SConfiger.getBoolean("get_notice_unread_fromdb", true);
        tabBarSkinHelper = new TabBarSkinHelper();
    }

    @Override
    protected HeavenModel createModel() {
        return new HeavenModel();
    }

    @SuppressLint("CheckResult")
    public void create() {
        model.init();
        Intent intent = iView.getHostActivity().getIntent();
        if (intent.getBooleanExtra("isLogin", false)) {
            RingMMKV.getMmkv().putBoolean("chatHistoryLoginStatus", true);
        }
        checkNetLogTime();
        LightExecutor.executeIO(new MateRunnable("HeavenPresenter.create") {
            @Override
            public void execute() {
                RingRouter.instance().service(ChatService.class).initMsgFragHelper();
                tabBarSkinHelper.startDownload();
                AccountService.getToken();
                UploadPositionManger.INSTANCE.uploadPosition();
                RingRouter.instance().service(ChatService.class).getSwitchPushMsgShowStatus();
                SuperStarUtils.updateVipState();
                MIUIFixer.INSTANCE.fix();
                DowngradeSignalMsgHandler.INSTANCE.monitor(CornerStone.getApplication());
            }
        });
    }

    public TabBarSkinHelper getTabBarSkinHelper() {
        return tabBarSkinHelper;
    }

    public void idleProcess() {
        ThreadUtil.postIdle(() -> {
            if (iView != null && iView.isShowing()) {
                iView.getHostActivity();
                CrashInfoCollectUtil.addInfo("Idle", "a");
                FontDownLoadManager.INSTANCE.preFont();
                CommentCache.getInstance().run();
                getNoticesFromNet();
                createNotificationChannel();
                Application application = CornerStone.getApplication();
                RingRouter.instance().service(ISetting.class).handleErrorContactData();
                AppLifeNotifier.notifyFirstFrame();
                initXiaomiPush(application);

                SAApmKit.INSTANCE.startMemoryMonitorLoop();
                CrashInfoCollectUtil.addInfo("Idle", "b");

                boolean cpPermissionSwitch = RingConfigCenter.INSTANCE.getBoolean("key_storage_permission_switch", false);
                AndroidQRequest.Companion.setPermissionSwitch(cpPermissionSwitch);

                new DeviceInfoHelper().track();
                // 远程配置开关，写入全局静态标记
                CookieConfig.cookieAsync = SConfiger.getBoolean("CookieAsync", true);
                reportImei();
                GsonParserConfig.useNewGsonParser = SConfiger.getBoolean("useNewGsonParser", true);
            }
            return null;
        });
    }

    public void initXiaomiPush(Application application) {
        PushManager.getInstance().setMiUserAccount(application, DataCenter.getUserId());
    }

    private void checkNetLogTime() {
        String key = DataCenter.getUserIdEcpt() + DataBaseName.NetworkUploadTime;
        long resultTime = SPUtils.getLong(key, -1);
        if (resultTime == -1 || System.currentTimeMillis() - resultTime >= (TimeUnit.DAYS.toMillis(1))) {
            SPUtils.put(key, System.currentTimeMillis());
            RxUtils.runOnUiThreadDelay(it -> {
                if (FileHelper.isFileExists(CornerStone.getContext(), netLogPath)) {
                    UploadApiService.getNewUploadToken("common", netLogPath, Media.LOG.name(), new SimpleHttpCallback<UploadToken>() {
                        @Override
                        public void onError(int errCode, String message) {
                            super.onError(errCode, message);
                        }

                        @Override
                        public void onNext(UploadToken uploadToken) {
                            QiNiuHelper.uploadFile(uploadToken, netLogPath, (isSuccess, key, id) -> {
                                if (isSuccess) {
                                    UploadApiService.logUpload(key, "networking", new SimpleHttpCallback<String>() {
                                        @Override
                                        public void onNext(String url) {
                                            LogFileHelper.checkNetLogTime(DataCenter.getUserIdEcpt() + DataBaseName.NetworkLogTime, netLogPath);
                                        }
                                    });
                                }
                            });
                        }
                    });
                }
            }, 200, TimeUnit.MILLISECONDS);
        }
    }

    public void countBellUnread() {
        NoticeService.getOffcialPage(new IHttpCallback<OfficialPage>() {
            @Override
            public void onError(int errCode, String errMsg) {
                countDataBaseUnread(0);
            }

            @Override
            public void onNext(OfficialPage data) {
                int unReadCountInTest = 0;
                if (data != null) {
                    unReadCountInTest = data.systemNoticeCount;
                }
                countDataBaseUnread(unReadCountInTest);
            }
        });
    }

    public void getNoticesFromNet() {
        noticeDataBaseWarning();
        RingRouter.instance().service(IFlutterService.class).pullNoticesByFlutterStatus();
        if (!RingMMKV.getMmkv().getBoolean(DataCenter.getUserIdEcpt() + SPUtilsKeyName.Bell_DB, false)) {
            LightExecutor.executeIO(new MateRunnable("initBellDao") {
                @Override
                public void execute() {
                    try {
                        initBellDaos();
                        pullNotices();
                    } catch (Exception e) {
                        RingMMKV.getMmkv().putBoolean(DataCenter.getUserIdEcpt() + SPUtilsKeyName.Bell_DB, false);
                    }
                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (iView.getHostActivity() != null) {
            NotificationManager notificationManager = iView.getHostActivity().getSystemService(NotificationManager.class);
            for (int i = 0; i <= 5; i++) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(NotificationChannelHelper.getChannelId(i));
                if (notificationChannel == null) {
                    //还没有该渠道通知，直接去创建
                    setNotificationChannel(notificationManager, i);
                } else {
                    CharSequence name = notificationChannel.getName();
                    String nameString = name.toString();
                    if (!NotificationChannelHelper.getChannelName(i).equals(nameString)) {
                        //渠道名称已经变化，重新创建
                        setNotificationChannel(notificationManager, i);
                    }
                }
            }
        }
    }

    /**
     * 过滤马甲账号的通知，达到上限后的直接丢弃
     */
    private List<Notice> filterNotice(List<Notice> noticeList) {
        List<Notice> list = new ArrayList<>();
        for (Notice notice : noticeList) {
            if (SockPuppetHelper.INSTANCE.assertSockPuppet(notice.actorIdEcpt)) {
                if (SockPuppetHelper.INSTANCE.fullLimit()) {
                    continue;
                }
                SockPuppetHelper.INSTANCE.addCount();
            }
            list.add(notice);
        }
        return list;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void setNotificationChannel(NotificationManager notificationManager, int type) {
        NotificationChannel notificationChannel = new NotificationChannel(NotificationChannelHelper.getChannelId(type), NotificationChannelHelper.getChannelName(type), NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public void updateMsgRedPointCount(MsgHintView msgHintView, int count) {
        if (count > 0) {
            new HashMap<String, Object>().put("unreadCount", count);
        }
        if (msgHintView == null) {
            return;
        }
        msgHintView.post(() -> {
            Logger2.d("MainFrag updateMsgRedPointCount:" + count);
            if (count > 0) {
                msgHintView.setMsgCount(count, true);
                msgHintView.setVisibility(View.VISIBLE);
            } else if (count == 0) {
                msgHintView.setVisibility(View.INVISIBLE);
            } else {
                msgHintView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 从网络分页同步所有通知数据，全部成功后标记已同步
     */
    private void pullNotices() {
        if (-1 == pageIndex) {
            return;
        }
        if (pageIndex >= NoticesTimes) {
            RingMMKV.getMmkv().putBoolean(DataCenter.getUserIdEcpt() + SPUtilsKeyName.Bell_DB, true);
            return;
        }
        NoticeService.noticeList(pageIndex, new SimpleHttpCallback<NoticeInfo>() {

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                pageIndex = -1;
                RingMMKV.getMmkv().putBoolean(DataCenter.getUserIdEcpt() + SPUtilsKeyName.Bell_DB, false);
            }

            @Override
            public void onNext(NoticeInfo noticeInfo) {
                if (noticeInfo == null) {
                    return;
                }
                List<Notice> mList = noticeInfo.notices;
                if (mList != null && mList.size() > 0) {
                    for (Notice notice : mList) {
                        notice.read = true;
                    }

                    pageIndex++;
                    processNetNotices(mList, () -> pullNotices());
                } else {
                    pageIndex = -1;
                    RingMMKV.getMmkv().putBoolean(DataCenter.getUserIdEcpt() + SPUtilsKeyName.Bell_DB, true);
                }

            }
        });
    }

    private void processNetNotices(List<Notice> needRemoveNotices, CallBackDbSuc callBackDbSuc) {
        List<Notice> finalNoticeList = filterNotice(needRemoveNotices);
        LightExecutor.executeIO(new MateRunnable("insertBellDao") {
            @Override
            public void execute() {
                noticeDaoLike.insertNewNotices(finalNoticeList);
                noticeVoteDao.insertNewNotices(finalNoticeList);
                noticeGiftDao.insertNewNotices(finalNoticeList);
                noticeWipeDustDao.insertNewNotices(finalNoticeList);
                noticeFoldDao.insertNewNotices(finalNoticeList);
                noticeDao.fstInsertNotices(finalNoticeList, callBackDbSuc);
            }
        });

    }

    private void initBellDaos() {
        NoticeDataBase noticeDataBase = NoticeDbManager.getInstance().getNoticeDataBase();
        if (noticeDao == null) {
            noticeDao = noticeDataBase.noticeDao();
            noticeDao.deleteAllNotice();
        }
        if (noticeDaoLike == null) {
            noticeDaoLike = noticeDataBase.noticeLikeDao();
            noticeDaoLike.deleteAllNoticeLike();
        }
        if (noticeVoteDao == null) {
            noticeVoteDao = noticeDataBase.noticeVoteDao();
            noticeVoteDao.deleteAllNoticeVote();
        }
        if (noticeGiftDao == null) {
            noticeGiftDao = noticeDataBase.noticeGiftDao();
            noticeGiftDao.deletePostGift();
        }
        if (noticeWipeDustDao == null) {
            noticeWipeDustDao = noticeDataBase.noticeWipeDustDao();
            noticeWipeDustDao.deletePostNotice();
        }
        if (noticeFoldDao == null) {
            noticeFoldDao = noticeDataBase.noticeFoldDao();
            noticeFoldDao.deleteAllNotice();
        }
    }

    public void destroy() {
        Notifier.getNotifier(CornerStone.getContext()).onClearDispose();
        RingRouter.instance().service(ChatService.class).destroyNoticeDataBase();
        NoticeDbManager.getInstance().destoryNoticeDataBase();
        PublishUploadManager.getInstance().getTasksList().clear();
        PostPublishUtil.resetPublishStatus();
    }

    private void countDataBaseUnread(int systemCount) {
        if (SAFlutterKit.INSTANCE.canInitFlutterEngine() && ExpCompact.getValue("1077", Boolean.class)) {
            RingRouter.instance().service(IFlutterService.class).countDataBaseUnreadFlutter(systemCount);
        } else {
            LightExecutor.ui(() -> {
                ApiConstants.isNewPush = false;
                if (noticeDao == null) {
                    noticeDao = NoticeDbManager.getInstance().getNoticeDataBase().noticeDao();
                }
                LightExecutor.executeIO(new MateRunnable("bellUnreadCount") {
                    @Override
                    public void execute() {
                        try {
                            boolean isShowNotice = ChatCommonUtils.isShowNotice();
                            int dbCount = 0;
                            List<Notice> unReadNotice;

                            if (noticeUnreadFromDb) {    // 直接按未读条件查询数据库
                                if (isShowNotice) {
                                    dbCount = noticeDao.getUnReadCountInTest(false, ChatCommonUtils.INSTANCE.getTypes());
                                    if (dbCount > 0) {
                                        unReadNotice = noticeDao.getUnReadNotice(false, ChatCommonUtils.INSTANCE.getTypes());
                                        if (!ListUtils.isEmpty(unReadNotice) && unReadNotice.size() < 6 && !hasReported) {
                                            hasReported = true;
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("unread", unReadNotice.toString());
                                            RingAnalyticsV2.getInstance().onEvent("pef", "check_unread_notice_is_real", map);
                                        }
                                    }
                                } else {
                                    dbCount = noticeDao.getUnReadCount(false);
                                }
                            } else {   // 取出全部通知逐条统计
                                List<Notice> allNotice = noticeDao.getAllNotice();
                                List<Notice> noticeList = new ArrayList<>();
                                if (!EmptyUtils.collectionIsEmpty(allNotice)) {
                                    for (Notice notice : allNotice) {
                                        if (notice.type == NoticeType.RING_SYSTEM_NOTICE) {
                                            continue;
                                        }
                                        if ((isShowNotice && ChatCommonUtils.INSTANCE.getTypes().contains(notice.type)) || (isShowNotice && notice.noticeLocation != 1)) {
                                            continue;
                                        }
                                        if (notice.neverNotice != 0) { // 历史已屏蔽 消息
                                            continue;
                                        }
                                        if (!notice.read) {   // 用户未读
                                            dbCount++;
                                            noticeList.add(notice);
                                        }
                                    }
                                }
                                if (dbCount > 0 && !ListUtils.isEmpty(noticeList) && noticeList.size() < 6 && !hasReported) {
                                    hasReported = true;
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("unread", noticeList.toString());
                                    RingAnalyticsV2.getInstance().onEvent("pef", "check_unread_notice_is_real", map);
                                }
                            }
                            MartianEvent.post(new EventMessage(EventAction.ACTION_NOTICE_NUM, dbCount + systemCount));
                        } catch (Exception e) {
                            SLogKt.SLogApi.e("noticeDao", "getAllNotice:" + e.toString());
                        }
                    }
                });
                return null;
            });
        }

    }

    public void backPressed() {
        Activity activity = iView.getHostActivity();
        if (activity == null) {
            return;
        }
        if (DeviceUtils.getMemoryLevel() > 4) {
            if (SquareRefreshUtils.INSTANCE.getRecommendSquareShow() && backToast(activity)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                activity.finish();
            }
            MartianEvent.post(new EventMessage(EventAction.ACTION_GOTO_HOME));
        } else {
            if (!backToast(activity))
                activity.finish();
        }
    }

    public boolean backToast(Activity activity) {
        if (!canFinish) {
            Observable.timer(3, TimeUnit.SECONDS)
                    .subscribeOn(app.schedulers.RxSchedulers2.io())
                    .observeOn(app.rx.MainThreadScheduler.mainThread())
                    .subscribe(it -> {
                        canFinish = false;
                    });
            canFinish = true;
            SquareRefreshUtils.refreshSquare("BACK");
            MateToast.showToast("再按一次退出");
            return true;
        }
        return false;
    }

    private void reportImei() {
        FragmentActivity ac = (FragmentActivity) iView.getHostActivity();
        FragmentManager fm = iView.getHeavenChildFragmentManager();
        if (ac == null || fm == null) {
            return;
        }
        boolean hasReported = SKV.single().getBoolean("has_reported_imei", false);
        if (hasReported) {
            return;
        }
        SKV.single().putBoolean("has_reported_imei", true);
        PermissionDialog dialog = PermissionDialog.Builder.Companion.instance().activity(ac).fragmentManager(fm)
                .content(new PermissionText().getContentPhoneState()).title(new PermissionText().getTitlePhoneState())
                .dialogCancelCallBack(() -> {
                    AccountService.activateIMEI(0);
                    return null;
                }).addPermCallback(new PhoneCallback() {
                    @Override
                    public void onAlreadyGranted() {
                        AccountService.activateIMEI(2);
                    }

                    @Override
                    public void onDenied(@NotNull PermResult permResult) {
                        AccountService.activateIMEI(0);
                    }

                    @Override
                    public void onGranted(@NotNull PermResult permResult) {
                        AccountService.activateIMEI(1);
                    }
                }).build();
        SimplePermissionTask simplePermissionTask = SimplePermissionTask.Companion.newInstance(dialog);
        WindowQueue.addWindowInQueue(simplePermissionTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void uploadAppVersion(LocationData locationData) {
        LightExecutor.executeIO(new MateRunnable("uploadAppVersion") {
            @Override
            public void execute() {
                String appVersion = AppBuildConfig.VERSION_NAME;
                if (appVersion.contains("-")) {
                    appVersion = appVersion.split("-")[0];
                }
                Map<String, Object> params = new HashMap<>();
                params.put("appId", "10000011");
                params.put("version", appVersion);
                if (locationData != null) {
                    params.put("longitude", locationData.getLongitude());
                    params.put("latitude", locationData.getLatitude());
                }
                VersionService.clientInfo(new SimpleHttpCallback<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Logger2.d("上传客户端信息成功~");
                    }
                }, params);
            }
        });
    }

    public void noticeDataBaseWarning() {
        LightExecutor.executeIO(new MateRunnable("noticeDataBaseWarning") {
            @Override
            public void execute() {
                if (CornerStone.getContext() == null || TextUtils.isEmpty(DataCenter.getUserIdEcpt())) {
                    return;
                }
                File file = CornerStone.getContext().getDatabasePath(DataCenter.getUserIdEcpt());
                if (file == null || !file.exists()) {
                    return;
                }
                long fileSize = file.length() / (1024 * 1024);
                if (fileSize > 20) {
                    SLogKt.SLogApi.writeClientError(101201001, "notice database size exceed 20M");
                }
            }
        });
    }

    @interface PublishPopType {
        String SquareSceneCode = "112";
        String MeSceneCode = "34";
    }

    @interface JumpType {
        String Answerman = "answerman";
        String Tag = "tag";
        String Scrawl = "scrawl";
        String Audio = "audio";
        String MusicStory = "music";
        String CameraHome = "camera_home";
        String CameraFilter = "camera_filter";
        String CameraArSticker = "camera_arsticker";
        String Camera3dAvatar = "camera_3davatar";
        String CameraSet3dAvatar = "camera_set3davatar";
    }
}
