package cn.syvefen.lib.sensetime.ui.page.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.quarolor.android.component.RingRouter;
import cn.quarolor.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.service.MsgService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.SystemUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.CameraCmEvent;

import java.io.Serializable;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The launch camera: hosts NormalFragment (photo / gif / video with stickers and filters). The
 * launch overloads put what the caller knows into the intent; onCreate hands it to the fragment.
 * Like TakeExpressionActivity it refuses to open during a video call, a video match or on low memory.
 */
@Router(path = "/launch/LaunchActivity")
@StatusBar(show = false)
public class LaunchActivity extends BaseActivity implements IPageParams {

    protected NormalFragment cameraFragment;

    /** Camera opened from a source (NormalFragment.PhotoSource). */
    public static void launch(Activity activity, int sourceType) {
        start(activity, intent -> intent.putExtra("fromFunction", sourceType));
    }

    public static void launch(Activity activity, int sourceType, int maxCount) {
        start(activity, intent -> {
            intent.putExtra("fromFunction", sourceType);
            intent.putExtra("maxCount", maxCount);
        });
    }

    public static void launch(Activity activity, int sourceType, int maxCount, boolean afterTakePhotoOut) {
        start(activity, intent -> {
            intent.putExtra("fromFunction", sourceType);
            intent.putExtra("maxCount", maxCount);
            intent.putExtra("afterTakePhotoOut", afterTakePhotoOut);
        });
    }

    /** From a group chat: the members count as followed; showSticker opens the sticker panel. */
    public static void launch(Activity activity, boolean isFollow, boolean showSticker) {
        launchFromChat(activity, isFollow, showSticker);
    }

    /** From a private chat: isFollow is the mutual follow, which unlocks video there. */
    public static void launchFromChat(Activity activity, boolean isFollow, boolean showSticker) {
        start(activity, intent -> {
            intent.putExtra("isFollow", isFollow);
            intent.putExtra("fromChat", true);
            intent.putExtra("showSticker", showSticker);
            intent.putExtra("fromFunction", NormalFragment.PhotoSource.PHOTO_SOURCE_PRIVATE_CHAT);
        });
    }

    /** With a sticker preselected (stickerId) for a publish or topic flow. */
    public static void launch(Activity activity, String path, boolean isPublish, int stickerId, int topicType) {
        start(activity, intent -> {
            intent.putExtra("path", path);
            intent.putExtra("stickerId", String.valueOf(stickerId));
            intent.putExtra("isTagActivity", topicType != 0);
            intent.putExtra("topicType", topicType);
            if (isPublish) {
                intent.putExtra("fromFunction", NormalFragment.PhotoSource.PHOTO_SOURCE_PUBLISH);
            }
        });
    }

    /** Gif shooting for the given gif (extraData). */
    public static void launch(Activity activity, long gifId, boolean isFromPublish) {
        start(activity, intent -> {
            intent.putExtra("enGif", true);
            intent.putExtra("extraData", gifId);
            if (isFromPublish) {
                intent.putExtra("fromFunction", NormalFragment.PhotoSource.PHOTO_SOURCE_PUBLISH);
            }
        });
    }

    public static <T extends Serializable> void launch(Activity activity, T input) {
        start(activity, intent -> intent.putExtra("input", input));
    }

    private static void start(Activity activity, ActivityUtils.IBuilder builder) {
        if (RingRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.show("正在视频通话");
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.show("正在脸基尼匹配中");
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isLowMemory()) {
            ToastUtils.show("当前手机内存不足，请清理后再试~");
            return;
        }
        StApp.getInstance().initSourceType();
        ActivityUtils.jump(LaunchActivity.class, builder);
    }

    private static boolean isLowMemory() {
        try {
            return SystemUtils.getAvailableMemory() / 1024 < 256;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.act_bottom_in, 0);
        super.onCreate(savedInstanceState);
        if (RingRouter.instance().service(MsgService.class).isVideoChatting()) {
            ToastUtils.show("正在视频通话");
            finish();
            return;
        }
        if (StApp.getInstance().getCall().isVideoMatchAlive()) {
            ToastUtils.show("正在脸基尼匹配中");
            finish();
            return;
        }
        MartianEvent.register(this);
        setContentView(R.layout.act_camera);
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            cameraFragment = NormalFragment.newInstance(intent.getBooleanExtra("isFollow", false),
                    intent.getStringExtra("stickerId"),
                    intent.getBooleanExtra("enGif", false),
                    intent.getBooleanExtra("fromChat", false),
                    intent.getLongExtra("extraData", 0),
                    intent.getBooleanExtra("isTagActivity", false),
                    intent.getBooleanExtra("fromAlbum", false),
                    intent.getIntExtra("fromFunction", -1));
            cameraFragment.setTakeType(intent.getIntExtra("takeType", 0));
            getSupportFragmentManager().beginTransaction().add(R.id.flContent, cameraFragment).commit();
            if (intent.getBooleanExtra("showSticker", false)) {
                MartianEvent.post(new CameraCmEvent("normal_start_paster"));
            }
        } else if (getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof NormalFragment) {
            cameraFragment = (NormalFragment) getSupportFragmentManager().findFragmentById(R.id.flContent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraFragment != null) {
            cameraFragment.setEnable(true);
        }
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraFragment != null && isFinishing()) {
            cameraFragment.setEnable(false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.act_bottom_out);
    }

    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && cameraFragment != null && data != null) {
            cameraFragment.finishCrop(data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MartianEvent.unregister(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    public String id() {
        return "Camera_Main";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
