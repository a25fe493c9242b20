/*
 * Hosts one PreviewFragment. Static launch helpers call StApp.initSourceType() and start this
 * activity with path, type and flag extras, and init copies a fixed set of those extras into the
 * fragment's arguments. The activity builds no presenter of its own; it subscribes to MartianEvent
 * in init, unsubscribes in onDestroy and closes itself without the slide-out animation when an
 * OperaCameraEvent reports isClose. Back presses finish the activity outright.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import cn.syvefen.android.client.component.middle.platform.CornerStone;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.MartianPresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.basic.utils.ToastUtils;
import cn.syvefen.lib.basic.utils.eventbus.MartianEvent;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.OperaCameraEvent;
import cn.syvefen.lib.sensetime.utils.STLicenseUtils;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.widget.toast.MateToast;

import org.greenrobot.eventbus.Subscribe;

/**
 * 预览界面
 */
@StatusBar(show = false)
public class PreviewActivity extends BasePlatformActivity {

    public static final String KEY_PHOTO_PATH = "PHOTO_PATH";
    public static final String PHOTO_FROM_ALBUM = "from_album";
    public static final String PHOTO_FROM_EDIT = "from_edit";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //打开动画
        overridePendingTransition(R.anim.slide_in_from_right,0);
        super.onCreate(savedInstanceState);
        // A failed license check only shows a toast; the page still opens.
        if (!STLicenseUtils.checkLicense(this)) {
            //您的授权文件不合法，请检查授权文件是否正确
            //Your authorization file is illegal, please check if the authorization file is correct
            runOnUiThread(() -> MateToast.showToast("请检查License授权！"));
        }
    }

    private static final int EDIT_PHOTO = 200;

    @Override
    protected MartianPresenter createPresenter() {
        return null;
    }

    /**
     * Refuses to open, with a toast, when FileHelper reports no file at path; isMainHome is
     * sampled here, at launch time.
     */
    public static void launch(String type, String path) {
        StApp.getInstance().initSourceType();
        if (!FileHelper.isFileExists(CornerStone.getContext(), path)) {
            ToastUtils.show("预览文件失败，请重新拍摄或录制");
            return;
        }
        ActivityUtils.jump(PreviewActivity.class, it -> {
            it.putExtra("isMainHome", AppListenerHelper.isMainActivityOnTop());
            it.putExtra("type", type);
            it.putExtra("path", path);
        });
    }

    /**
     * Same existence check as launch(type, path), and additionally passes fromGroupChat on to the
     * fragment.
     */
    public static void launch(boolean fromGroupChat, String type, String path) {
        StApp.getInstance().initSourceType();
        if (!FileHelper.isFileExists(CornerStone.getContext(), path)) {
            ToastUtils.show("预览文件失败，请重新拍摄或录制");
            return;
        }
        ActivityUtils.jump(PreviewActivity.class, it -> {
            it.putExtra("isMainHome", AppListenerHelper.isMainActivityOnTop());
            it.putExtra("type", type);
            it.putExtra("path", path);
            it.putExtra("fromGroupChat", fromGroupChat);
        });
    }

    /**
     * No file-existence check and no isMainHome extra here, so the fragment reads false for
     * isMainHome.
     */
    public static void launch(String type, String path, int type_photo) {
        StApp.getInstance().initSourceType();
        ActivityUtils.jump(PreviewActivity.class, it -> {
            it.putExtra("type", type);
            it.putExtra("path", path);
            it.putExtra("is_from_face_match", type_photo);
        });
    }

    public static void launchFromAlbum(String type, String path, boolean isFromAlbum, int type_photo) {
        StApp.getInstance().initSourceType();
        ActivityUtils.jump(PreviewActivity.class, it -> {
            // isMainHome is also true when the photo picker activity is on top.
            it.putExtra("isMainHome", AppListenerHelper.isMainActivityOnTop() || MartianApp.getInstance().isActivityTop("cn.syvefen.android.ui.photopicker.PhotoPickerActivity"));
            it.putExtra("type", type);
            it.putExtra("path", path);
            it.putExtra("isFromAlbum", isFromAlbum);
            it.putExtra("is_from_face_match", type_photo);

        });
    }

    public static void launchFromEdit(String type, String path, boolean fromEdit) {
        StApp.getInstance().initSourceType();
        ActivityUtils.jump(PreviewActivity.class, it -> {
            it.putExtra("type", type);
            it.putExtra("path", path);
            it.putExtra(PHOTO_FROM_EDIT, fromEdit);
        });
    }

    public static void launchGif(String path, String content) {
        StApp.getInstance().initSourceType();
        ActivityUtils.jump(PreviewActivity.class, it -> {
            it.putExtra("isMainHome", AppListenerHelper.isMainActivityOnTop());
            it.putExtra("type", "gif");
            it.putExtra("path", path);
            it.putExtra("content", content);
        });
    }
    /**
     * Set by a close event so that finish skips the slide-out transition.
     */
    private boolean noAnim;

    @Override
    public void finish() {
        // The transition is overridden after super.finish, so the slide-out applies only to normal
        // closes.
        super.finish();
        //关闭动画
        if (!noAnim) {
            overridePendingTransition(0, R.anim.slide_out_to_right);
        }
    }

    /**
     * Missing boolean extras default to false and missing strings to null; only these seven keys
     * reach the fragment, and other extras stay on the Intent.
     */
    private Bundle handleIntentExtra(Intent intent) {
        Bundle bundle = new Bundle();
        bundle.putString("path", intent.getStringExtra("path"));
        bundle.putString("type", intent.getStringExtra("type"));
        bundle.putBoolean("isMainHome", intent.getBooleanExtra("isMainHome", false));
        bundle.putString("content", intent.getStringExtra("content"));
        bundle.putBoolean("isFromAlbum", intent.getBooleanExtra("isFromAlbum", false));
        bundle.putBoolean("fromGroupChat", intent.getBooleanExtra("fromGroupChat", false));
        bundle.putBoolean("fromVote", intent.getBooleanExtra("fromVote", false));
        return bundle;
    }

    /**
     * 处理事件
     */
    @Subscribe
    public void handleEvent(OperaCameraEvent operaCameraEvent) {
        // Only a close event acts; other OperaCameraEvents are ignored.
        if (operaCameraEvent.isClose()) {
            noAnim = true;
            finish();
        }
    }

    @Override
    protected void init(Bundle bundle) {
        setContentView(R.layout.act_prev_image);
        // A fragment is built on every call, but it is added only when the container is empty, so
        // a recreated activity keeps its restored fragment and the new instance goes unused.
        Fragment filterImageFragment = PreviewFragment.newInstance(handleIntentExtra(getIntent()));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            // commitAllowingStateLoss lets the add proceed even after state has been saved.
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, filterImageFragment)
                    .addToBackStack("preview")
                    .commitAllowingStateLoss();
        }
        // Paired with the unregister in onDestroy; close events only arrive after this point.
        MartianEvent.register(this);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of popping the preview back-stack entry, so one back press
        // closes the page.
        finish();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MartianEvent.unregister(this);
    }
}
