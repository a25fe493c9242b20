/*
 * Implements the login service registered at the "/service/login" route, mostly by delegating to
 * the shared LoginObservable singleton, DataCenter, MeasureRequired and FastLoginHelper. Its main
 * logic is the static logout(). It first tells the account server to log out every signed-in
 * account (sub-accounts first, then the current user). Then it calls logoutAndClearData(), which
 * resets in-memory flags, closes audio and floating windows, clears DataCenter and caches, logs
 * out of IM and jumps to the main screen. Listener registration methods only add or remove
 * callbacks on LoginObservable, which fires them elsewhere.
 */
package cn.syvefen.android.component.login.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.service.audio_service.AudioServiceManager;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.quarolor.android.service.audio_service.Reason;
import cn.syvefen.android.client.component.middle.platform.api.Callback;
import cn.syvefen.android.client.component.middle.platform.api.NetCallback;
import cn.syvefen.android.client.component.middle.platform.api.NetCallbackBionic;
import cn.syvefen.android.client.component.middle.platform.api.BrarilioApiService;
import cn.syvefen.android.client.component.middle.platform.business.LoginObservable;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDbHelper;
import cn.syvefen.android.client.component.middle.platform.model.api.user.report.AccountRelationReporter;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.GuideHelper;
import cn.syvefen.android.client.component.middle.platform.utils.im.ImHelper;
import cn.syvefen.android.client.component.middle.platform.utils.track.LYBTrack;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.client.component.middle.platform.utils.user.LoginTrace;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.LoginModule;
import cn.syvefen.android.component.login.account.api.IAccountApi;
import cn.syvefen.android.component.login.account.bean.CommonBean;
import cn.syvefen.android.component.login.util.FastLoginHelper;
import cn.syvefen.android.component.login.util.LoginWarn;
import cn.syvefen.android.component.login.util.MeasureRequired;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.player.utils.SimpleObserver;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.imlib.utils.ListUtils;
import cn.syvefen.lib.abtest.Exp;
import cn.syvefen.lib.utils.util.MateUserCache;

import com.talnodor.rxretrofit.HttpSubscriber;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import app.jsbridge.BridgeRegistry;
import app.rx.MainThreadScheduler;
import app.schedulers.RxSchedulers2;

@Router(path = "/service/login")
public class LoginServiceImpl implements ILoginService {

    /**
     * Opens the sub-user login page through the router, passing the three flags unchanged as route
     * extras.
     */
    public static void launchFromWelcome(boolean checkUser, boolean needFastLogin, boolean selected) {
        RingRouter.instance().build("/account/subUserLogin")
                .withBoolean("checkUser", checkUser)
                .withBoolean("selected", selected)
                .withBoolean("needFastLogin", needFastLogin)
                .navigate();
    }

    /**
     * 注销所有已登录账号（包括小号和主号），并清理本地登录数据
     */
    public static void logout() {
        BrarilioApiService.appBackend();
        try {
            Thread.sleep(10);
        } catch (InterruptedException ignored) {
            // An interrupted sleep is only printed, and logout goes on with the interrupt flag
            // cleared.
            System.out.println("线程被中断");
        }
        LoginTrace.record("LoginServiceImpl_logout", true);
        // With no stored sub-accounts, only the current user is reported as deleted and local data
        // is cleared at once, on the caller's thread, without a server logout request.
        if (AccountDbHelper.getAllSubUsers().size() == 0) {
            List<String> userIds = new ArrayList<>();
            userIds.add(DataCenter.getUserId());
            AccountRelationReporter.reportUserDeleted(true, userIds);
            logoutAndClearData();
        } else {
            // This list always holds exactly one entry, the current user id, so the check below is
            // always true and waitLogoutIds is never empty.
            List<String> ringUserIds = new ArrayList<>();//表示当前用户
            ringUserIds.add(DataCenter.getUserId());
            List<String> subUserIds = new ArrayList<>();//表示当前在线的子账号
            // Walks the stored sub-accounts from last to first and keeps only those with a
            // non-empty token in DataCenter, so accounts that are stored but signed out are
            // neither reported nor logged out.
            for (int i = AccountDbHelper.getAllSubUsers().size() - 1; i >= 0; i--) {
                String userIdEcpt = ((Mine) AccountDbHelper.getAllSubUsers().get(i)).userIdEcpt;
                if (!TextUtils.isEmpty(DataCenter.getToken(userIdEcpt))) {
                    String userId = DataCenter.genUserIdFromEcpt(userIdEcpt);
                    subUserIds.add(userId);
                }
            }
            if (!ListUtils.isEmpty(ringUserIds) || !ListUtils.isEmpty(subUserIds)) {
                AccountRelationReporter.reportUserDeleted(ringUserIds, subUserIds);
            }
            //注销所有已登录用户（包括小号和主号）
            List<String> waitLogoutIds = new ArrayList<>();
            waitLogoutIds.addAll(subUserIds);
            // The current user is added after the sub-accounts, so its request is built last. The
            // requests still run in parallel once zipped.
            waitLogoutIds.addAll(ringUserIds);
            List<Observable<Boolean>> logouts = new ArrayList<>();
            for (String userId : waitLogoutIds) {
                // The token is read here, while the list is built, rather than when the request is
                // subscribed, so each request carries the token stored at this moment.
                String token = DataCenter.getToken(DataCenter.genUserIdEcpt(userId));
                logouts.add(Observable.create(emitter -> {
                    // Each per-user Observable emits a single TRUE and never completes. It emits
                    // TRUE on both error and success, so a failed server logout never stops the
                    // local cleanup.
                    ApiConstants.ACCOUNT.service(IAccountApi.class)
                            .logout(token)
                            .subscribeOn(RxSchedulers2.io())
                            .subscribe(new HttpSubscriber<CommonBean>() {
                                @Override
                                public void error(int code, String msg) {
                                    emitter.onNext(Boolean.TRUE);
                                }

                                @Override
                                public void success(CommonBean result) {
                                    emitter.onNext(Boolean.TRUE);
                                }
                            });
                }));
            }
            // zip emits once, only after every per-user request has reported back. That single
            // onNext runs logoutAndClearData on the main thread, which the Handler in that method
            // needs.
            Observable.zip(logouts, it -> Boolean.TRUE)
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(new SimpleObserver<Boolean>() {
                        @Override
                        public void onComplete() {
                            logoutAndClearData();
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            logoutAndClearData();
                        }
                    });
        }
    }

    /**
     * Clears every piece of client-side login state and returns the app to the main screen. It
     * must run on a thread with a Looper, because it creates a Handler bound to the current
     * thread.
     */
    private static void logoutAndClearData() {
        LYBTrack.onPerfEvent("log_out");
        LoginTrace.record("LoginServiceImpl_logoutAndClearData", true);
        // Resets the IM token flag and the chat-request status, so the next login requests them
        // again.
        ImHelper.hasGetTokenLogin = false;
        ChatService service = RingRouter.instance().service(ChatService.class);
        if (service != null) {
            service.setChatUtilsReqedStatus(false);
        }
        GuideHelper.dialogGuideCount = 0;
        IAudioService holder = AudioServiceManager.findRunningAudioHolder();
        // A running audio holder is closed with Reason.SUBJECTIVE before the account data it may
        // depend on is cleared.
        if (holder != null && holder.isRunning()) {
            holder.close(Reason.SUBJECTIVE);
        }
        LevitateWindow.globalClose(LevitateWindow.instance(), LevitateWindow.instance2());
        // The encrypted user id is read before DataCenter.logout() runs, so the departing user's
        // id is what gets stored under "exitUserId".
        RingMMKV.getMmkv().putString("exitUserId", DataCenter.getUserIdEcpt());
        DataCenter.logout();
        Exp.resync();
        AccountRelationReporter.removeAllMemoryCaches();

        // The IM logout is posted 50 ms later on this thread's Looper, so it runs after the rest
        // of this method, including the jump to the main screen.
        new Handler().postDelayed(() -> ImHelper.getInstance().logout(null), 50);

        Login.quickJumpMain(1, false);
        // Logout listeners are notified only after DataCenter and the experiment state have been
        // reset, so they see the signed-out state.
        LoginObservable.INSTANCE.notifyLogoutListener();
        MateUserCache.getInstance().clear();
    }


    @Override
    public void init(Context context) {
    }

    @Override
    public void initLoginModule() {
        // Scans a new LoginModule's methods into the JS bridge registry. Each call scans a fresh
        // instance.
        BridgeRegistry.scanMethods(new LoginModule());
    }

    @Override
    public void launchCodeValidActivity(@NonNull AppCompatActivity activity, @NonNull String countryCode, @NonNull String phone, @NonNull String pwd) {
        //固定按找回密码流程启动，pwd 未使用
        CodeValidActivity.launch(activity, countryCode, phone, "RESET_PASSWORD", "", "");
    }

    @Override
    public void preGetPhone() {
        // Pre-fetches the phone number for one-tap login only when no token is stored, that is,
        // when no user is signed in.
        if (TextUtils.isEmpty(DataCenter.getToken())) {
            FastLoginHelper.getInstance().preGetPhone();
        }
    }

    @Override
    public void registerSwitchUserListener(@NonNull final Callback listener) {
        LoginObservable.INSTANCE.registerSwitchUserListener(listener);
    }

    @Override
    public void unRegisterSwitchListener(@NonNull final Callback listener) {
        LoginObservable.INSTANCE.unRegisterSwitchListener(listener);
    }

    @Override
    public void launchNewTask() {
        // Runs the full multi-account logout described in logout().
        logout();
    }

    @Override
    public void isMeasureRequired(NetCallback callback) {
        // Builds a new MeasureRequired for each call, while the Bionic variant below uses a static
        // method.
        new MeasureRequired().isMeasureRequired(callback);
    }

    @Override
    public void isMeasureRequiredBionic(@NonNull NetCallbackBionic callback) {
        MeasureRequired.isMeasureRequiredBionic(callback);
    }

    @Override
    public void registerLoginListener(@NonNull Callback listener) {
        LoginObservable.INSTANCE.registerLoginListener(listener);
    }

    @Override
    public void unRegisterLoginListener(@NonNull Callback listener) {
        LoginObservable.INSTANCE.unRegisterLoginListener(listener);
    }

    @Override
    public void registerLogoutListener(@NonNull LogoutListener listener) {
        LoginObservable.INSTANCE.registerLogoutListener(listener);
    }

    @Override
    public void unRegisterLogoutListener(@NonNull LogoutListener listener) {
        LoginObservable.INSTANCE.unRegisterLogoutListener(listener);
    }

    @Override
    public void cancelLoginWarner() {
        // Cancels the pending warnings for all four login methods (password, code, WeChat and
        // one-tap) by their codes.
        SWarner.cancel(LoginWarn.PASSWORD_LOGIN.getCode());
        SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
        SWarner.cancel(LoginWarn.WECHAT_LOGIN.getCode());
        SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
    }

}
