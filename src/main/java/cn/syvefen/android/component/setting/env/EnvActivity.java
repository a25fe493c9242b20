/*
 * Debug settings screen that, in debug or super-prod builds, lets a tester switch API and IM
 * environments, toggle API encryption, forced web caching, screen-capture interception and the
 * media resource environment, and open other debug tools. Environment choices are written to
 * RingMMKV keys and pushed into ApiEnv, ApiConstants and SACommonKit. The app then restarts
 * through restartApp, which waits 300 ms and calls RestartAPPTool. All listeners are wired in
 * init, and the tool panel only gets listeners under the same build flags that make cl_root
 * visible. Most of those tool buttons also report a click through DebugAnalyticsEvent.
 */
package cn.syvefen.android.component.setting.env;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.RingDialogConfig;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.quarolor.sa.common.kit.SACommonKit;
import cn.quarolor.sa.common.kit.SACommonSettings;
import cn.quarolor.sa.common.kit.SADex2OatKit;
import cn.syvefen.android.cache.WebViewCacheInterceptorInst;
import cn.syvefen.android.client.component.middle.platform.AppBuildConfig;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.h5.H5Helper;
import cn.syvefen.android.client.component.middle.platform.utils.user.DataCenter;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.debug.DebugAnalyticsEvent;
import cn.syvefen.android.component.setting.dialog.ListDialogActivity;
import cn.syvefen.android.component.setting.dialog.SuperSwitchDialog;
import cn.syvefen.android.component.setting.v2.ABDevActivity;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.net.RingNetworkSDK;
import cn.syvefen.android.utils.pack.RingMMKV;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.permissions.PermissionDialog;
import cn.syvefen.lib.permissions.bean.PermResult;
import cn.syvefen.lib.permissions.callback.CameraCallback;
import cn.syvefen.lib.widget.toast.MateToast;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@Router(path = "/debug/envSwitch")
public class EnvActivity extends BaseActivity {

    /**
     * Filled by showUserId, which init calls only after binding this view, so the call order there
     * matters.
     */
    private TextView account;
    private boolean isEnvClick = false;

    /**
     * Appends " *" to the entry at index and ignores indices outside the list. For example, index
     * 1 in a three-item list turns the second entry into "entry *", while -1 or 3 leaves the list
     * unchanged.
     */
    private void markCurrent(ArrayList<String> list, int index) {
        if (index >= 0 && index < list.size()) {
            list.set(index, list.get(index) + " *");
        }
    }

    /**
     * Callers show a toast first, and the 300 ms delay on the main looper lets it be posted before
     * RestartAPPTool kills the process.
     */
    private void restartApp() {
        new Handler().postDelayed(() -> RestartAPPTool.restartAPP(getApplicationContext()), 300);
    }

    /**
     * Green marks the environment currently in use and gray marks the others; a null view is
     * skipped.
     */
    private void setEnvBgColor(View view, boolean isCurrentEnv) {
        if (view == null) {
            return;
        }

        view.setBackgroundResource(isCurrentEnv ? android.R.color.holo_green_light : android.R.color.darker_gray);
    }

    /**
     * Maps the chosen API environment code to an IM environment name: 1 and 2 give SUPER, 3 gives
     * TEST and 0 gives ONLINE. Any other code writes nothing but still restarts the app.
     */
    private void showConfirmDialog(int selectEnv) {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setDialogType(RingDialogType.P35);
        config.setTitle("切换成功，是否同步切换IM环境？");
        config.setConfirmText("确定");
        config.setCancelText("取消");
        config.setConfirmListener(() -> {
            switch (selectEnv) {
                case 1:
                case 2:
                    RingMMKV.getMmkv().putString("BUILD_CONFIG_IM_ENV", "SUPER");
                    break;
                case 3:
                    RingMMKV.getMmkv().putString("BUILD_CONFIG_IM_ENV", "TEST");
                    break;
                case 0:
                    RingMMKV.getMmkv().putString("BUILD_CONFIG_IM_ENV", "ONLINE");
                    break;
            }
            ToastUtils.show("重启应用中~");
            restartApp();
            // The confirm callback expects a return value, and null is returned once the restart
            // has been scheduled.
            return null;
        });
        RingDialog.build(config).show(getSupportFragmentManager(), "");
    }

    /**
     * Shows the account line only in DEBUG or SUPER_PROD builds, for a user with a non-empty
     * encrypted id and a non-empty signature. Otherwise the view keeps its layout text.
     */
    private void showUserId() {
        if (!AppBuildConfig.DEBUG && !AppBuildConfig.SUPER_PROD) {
            return;
        }
        if (TextUtils.isEmpty(DataCenter.getUserIdEcpt())) {
            return;
        }
        String signature = DataCenter.getUser().signature;
        if (TextUtils.isEmpty(signature)) {
            return;
        }
        // Long signatures are cut to five characters plus "...", so "abcdefgh" becomes "abcde...".
        if (signature.length() > 5) {
            signature = signature.substring(0, 5) + "...";
        }
        account.setText("当前账号: " + signature + "  id: " + DataCenter.getUserId());
    }

    /**
     * Offers three one-tap environments in a cancelable dialog. Each choice calls
     * updateConfigQuickly with an IM host, an IM port and an IM environment name, and then
     * dismisses the dialog.
     */
    private void switchEnvQuickly() {

        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        View view = View.inflate(this, R.layout.dialog_swtich_env_quickly, null);
        TextView tv_online = view.findViewById(R.id.tv_online);
        TextView tv_gray = view.findViewById(R.id.tv_gray);
        TextView tv_test = view.findViewById(R.id.tv_test);

        // Highlights by API code: 0 is online, 1 is gray and 3 is test. A current code of 2 leaves
        // all three gray.
        int env = ApiEnv.getEnv();
        setEnvBgColor(tv_online, env == 0);
        setEnvBgColor(tv_gray, env == 1);
        setEnvBgColor(tv_test, env == 3);

        tv_online.setOnClickListener(v -> {
            // The online choice passes the literal "pro" as both host and port instead of an
            // address.
            updateConfigQuickly("pro", "pro", "ONLINE");
            alertDialog.dismiss();
        });

        tv_gray.setOnClickListener(v -> {
            updateConfigQuickly("203.0.113.10", "8080", "SUPER");
            alertDialog.dismiss();
        });

        tv_test.setOnClickListener(v -> {
            updateConfigQuickly("10.50.0.120", "8080", "TEST");
            alertDialog.dismiss();
        });

        alertDialog.setView(view);
        alertDialog.show();
    }

    /**
     * Turns the IM environment name into an API code: "TEST" gives 3, "SUPER" gives 1 and anything
     * else gives 0. It stores both values, updates ApiEnv and the API domains, pushes the code
     * into SACommonKit, saves the IM host and port, and restarts.
     */
    private void updateConfigQuickly(String imIp, String imPort, String env) {
        RingMMKV.getMmkv().putString("BUILD_CONFIG_IM_ENV", env).apply();

        int mEnv;
        if (env.equals("TEST")) {
            mEnv = 3;
        } else if (env.equals("SUPER")) {
            mEnv = 1;
        } else {
            mEnv = 0;
        }
        RingMMKV.getMmkv().putInt("BuildConfig_ENV_TYPE", mEnv);
        ApiEnv.setEnv(mEnv);
        // Domains are reset only after ApiEnv holds the new code, so later reads of ApiEnv match
        // the new domains.
        ApiConstants.resetDomain(mEnv, true);
        // A failure while updating SACommonKit is only printed, so the IM host and port are still
        // saved and the app still restarts.
        try {
            final SACommonSettings.Builder saCommonSettingsBuilder =
                    SACommonKit.INSTANCE.getSACommonSettings().newBuilder();
            // Reads ApiEnv back, so SACommonKit receives the code set just above.
            saCommonSettingsBuilder.setEnv(ApiEnv.getEnv());
            SACommonKit.INSTANCE.updateSACommonSettings(saCommonSettingsBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RingMMKV.getMmkv().putString("RING_HOUSE_IM_IP", imIp);
        RingMMKV.getMmkv().putString("RING_HOUSE_IM_PORT", imPort);
        MateToast.showToast("切换成功，重启app生效");
        restartApp();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or they would return null.
        setContentView(R.layout.act_env);
        account = (TextView) findViewById(R.id.account);
        showUserId();
        findViewById(R.id.screen_intercept_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast reports the new state, so it reads as closed exactly when the flag was
                // false and is now true.
                boolean isClose = SKV.single().getBoolean("isScreenInterceptClose", false);
                // Each tap flips the stored flag, and the flag starts as false when it is absent.
                SKV.single().putBoolean("isScreenInterceptClose", !isClose);
                ToastUtils.show(isClose ? "已开启截屏拦截功能" : "已关闭截屏拦截功能");
            }
        });
        findViewById(R.id.chat_switch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag defaults to true, so the first tap stores false. The new value is
                // applied only after the app restarts.
                boolean chatFlutter = SKV.single().getBoolean("chatflutter", true);
                SKV.single().putBoolean("chatflutter", !chatFlutter);
                ToastUtils.show("重启app后生效");
            }
        });
        // The panel is hidden unless this is a super-prod or debug build, and the block below
        // repeats the same check so hidden buttons get no listeners.
        findViewById(R.id.cl_root).setVisibility(AppBuildConfig.SUPER_PROD || AppBuildConfig.DEBUG ? View.VISIBLE : View.GONE);
        if (AppBuildConfig.SUPER_PROD || AppBuildConfig.DEBUG) {
            findViewById(R.id.dex2Oat).setOnClickListener(v -> {
                ToastUtils.show("开始执行");
                // Dex2oat runs on a new thread. Its callback switches to the UI thread before it
                // builds a dialog showing success or failure, the elapsed milliseconds in result,
                // and msg.
                new Thread(() -> SADex2OatKit.dex2Oat(EnvActivity.this, (success, result, msg) -> runOnUiThread(() -> {
                    RingDialogConfig config = new RingDialogConfig();
                    DialogFragment fragment = RingDialogFragment.newInstance(config);
                    config.verticalMargin(24, 0);
                    config.title("提示");
                    config.verticalMargin(24, 0);
                    config.text("Dex2Oat" + (success ? "成功！" : "失败！") + "   \n 耗时" + result + "毫秒  \n 错误信息是" + msg);
                    config.verticalMargin(24, 0);
                    config.button("知道了", v1 -> {
                        fragment.dismiss();
                    });
                    config.verticalMargin(24, 0);
                    fragment.show(getSupportFragmentManager(), "");
                }))).start();
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("dex2oat");
            });
            // The label starts from the current encryption state. Each click reads the state again
            // instead of using this snapshot, so the label stays correct after repeated taps.
            boolean open = RingNetworkSDK.getInstance().isEncryptOpen();

            TextView view = findViewById(R.id.api_encrypt);
            view.setText(open ? "关闭API加密" : "打开API加密");
            view.setOnClickListener(v -> {
                if (RingNetworkSDK.getInstance().isEncryptOpen()) {
                    RingNetworkSDK.getInstance().closeAPIEncrypt();
                    view.setText("打开API加密");
                    MateToast.showToast("已关闭");
                } else {
                    RingNetworkSDK.getInstance().openAPIEncrypt();
                    view.setText("关闭API加密");
                    MateToast.showToast("已打开");
                }
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("api_encrypt");
            });

            findViewById(R.id.switch_resources).setOnClickListener(v -> {
                // isQA is read once per click. The third option's label and the value it stores
                // both come from it, so choosing that option flips ResourceDebugEnv to the
                // opposite of isQA before restarting.
                boolean isQA = RingResourcesInitialization.options.isQA();
                ArrayList<String> list = new ArrayList<>();
                list.add("清除本地缓存");
                list.add("测试动态资源");
                list.add(isQA ? "测试环境直连线上" : "恢复媒资测试环境");
                markCurrent(list, ApiEnv.getEnv());
                final SuperSwitchDialog dialog = SuperSwitchDialog.newInstance(list);
                dialog.show(getSupportFragmentManager(), "");
                dialog.setItemClickListener((item, v1, i) -> {
                            // The dialog closes before the chosen action runs.
                            dialog.dismiss();
                            switch (i) {
                                case 0:
                                    MateToast.showToast("开始清除本地缓存");
                                    RingResourcesManager.clearCache();
                                    // The cache is cleared first, then resources are fetched again
                                    // in the background, and the result toast is moved onto the UI
                                    // thread.
                                    RingResourcesManager.updateResourcesAsync(result -> runOnUiThread(() -> MateToast.showToast("更新" + (result ? "成功" : "失败"))));
                                    break;
                                case 1:
                                    startActivity(new Intent(this, ResourcesDebugActivity.class));
                                    break;
                                case 2:
                                    MateToast.showToast("开始切换媒资环境,正在重启App");
                                    SKV.single().putBoolean("ResourceDebugEnv", !isQA);
                                    restartApp();
                                    break;
                            }
                            return false;
                        }
                );
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("media_resource");
            });


            findViewById(R.id.api_log).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RingRouter.instance().build("/debug/apiLog").navigate();
                    DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("api_log");
                }
            });
            findViewById(R.id.api_log_new).setOnClickListener(v -> {
                RingRouter.instance().build("/debug/apiLogNew").navigate();
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("api_log_new");
            });
            findViewById(R.id.party_im).setOnClickListener(v -> {
                RingRouter.instance().build("/debug/partyIm").navigate();
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("party_im");
            });
            findViewById(R.id.switch_dialog).setOnClickListener(v -> {
                ListDialogActivity.startActivity(this);
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("dialog_component");
            });
            findViewById(R.id.switch_ab_test).setOnClickListener(v -> {
                Intent intent = new Intent(this, ABDevActivity.class);
                // FLAG_ACTIVITY_NEW_TASK starts ABDevActivity in a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("ab_test");
            });
            findViewById(R.id.h5_bridge).setOnClickListener(v -> {
                RingRouter.instance().route("/H5/H5Activity").withString("url",
                        H5Helper.buildUrl("https://app.example/activity/#/bridge/debug", null)).withBoolean("isShare", false).navigate();
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("h5_bridge");
            });
            findViewById(R.id.scan_qrcode).setOnClickListener(v -> {
                // SuperCaptureActivity opens only from onGranted, so a denied camera permission
                // leads nowhere. The analytics event below fires on every click whether or not the
                // permission is granted.
                PermissionDialog.Builder.Companion.instance()
                        .activity(EnvActivity.this)
                        .fragmentManager(getSupportFragmentManager())
                        .title("聊有伴想访问你的相机")
                        .content("请点击“允许”以允许聊有伴访问你的相机权限，若点击“以后再说”，你将无法使用聊有伴的视频聊天、拍摄照片、发送视频功能。")
                        .addPermCallback(new CameraCallback() {
                            @Override
                            public void onGranted(@NotNull PermResult result) {
                                SuperCaptureActivity.start(EnvActivity.this);
                            }
                        }).build().show();
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("qrcode_scan");
            });

            findViewById(R.id.router_unite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same camera-permission gate as the scan button, but a grant opens
                    // RouterTestActivity.
                    PermissionDialog.Builder.Companion.instance()
                            .activity(EnvActivity.this)
                            .fragmentManager(getSupportFragmentManager())
                            .title("聊有伴想访问你的相机")
                            .content("请点击“允许”以允许聊有伴访问你的相机权限，若点击“以后再说”，你将无法使用聊有伴的视频聊天、拍摄照片、发送视频功能。")
                            .addPermCallback(new CameraCallback() {
                                @Override
                                public void onGranted(@NotNull PermResult result) {
                                    startActivity(new Intent(EnvActivity.this, RouterTestActivity.class));
                                }
                            }).build().show();
                    DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("route");
                }
            });

            ((TextView) findViewById(R.id.webcache_switch)).setOnClickListener(v -> {
                ArrayList<String> list = new ArrayList<>();
                list.add("开");
                list.add("关");
                final SuperSwitchDialog dialog = SuperSwitchDialog.newInstance(list);
                dialog.show(getSupportFragmentManager(), "");
                // Index 0 forces the web cache interceptor on and index 1 turns it off. Unlike the
                // resources dialog, this one does not dismiss itself.
                dialog.setItemClickListener((item, v1, i) -> {
                            switch (i) {
                                case 0:
                                    WebViewCacheInterceptorInst.getInstance().enableForce(true);
                                    ToastUtils.show("已开启");
                                    break;
                                case 1:
                                    WebViewCacheInterceptorInst.getInstance().enableForce(false);
                                    ToastUtils.show("已关闭");
                                    break;
                            }
                            return true;
                        }
                );
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("webview_host_switch");
            });
            findViewById(R.id.switch_env_quickly).setOnClickListener(v -> {
                switchEnvQuickly();
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("one_key_env_switch");
            });
            // The version string is built once and used both as the label text and as the toast
            // shown on click.
            final String BUILD_VERSION_INFO = "versionName:" + AppBuildConfig.VERSION_NAME
                    + " versionCode:" + AppBuildConfig.VERSION_CODE
                    + " buildTime:" + AppBuildConfig.BUILDTIME;
            ((TextView) findViewById(R.id.version_info)).setText(BUILD_VERSION_INFO);
            findViewById(R.id.version_info).setOnClickListener(v -> {
                MateToast.showToast(BUILD_VERSION_INFO);
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("version_info");
            });
            findViewById(R.id.im_insight).setOnClickListener(v -> {
                RingRouter.instance().build("chat/imInsight").navigate();
                DebugAnalyticsEvent.INSTANCE.trackDebugModuleClick("im_insight");
            });
        }
    }

    /**
     * Left empty because init wires every listener.
     */
    @Override
    protected void bindEvent() {
    }

    @Override
    protected IPresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
}
